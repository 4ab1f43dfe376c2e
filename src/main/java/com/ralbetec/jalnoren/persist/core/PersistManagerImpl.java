/*
 * Implements the persist manager that PersistManagerModule hands out, returning shared-preference
 * instances from SharePreferenceRegistry. Each lookup first makes sure MMKV is initialised,
 * because the registry may construct an MMKV-backed instance.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.modules.IPersistManager;
import com.ralbetec.jalnoren.persist.core.storage.SharePreferenceRegistry;

public class PersistManagerImpl implements IPersistManager {

    public static PersistManagerImpl INSTANCE = new PersistManagerImpl();

    public PersistManagerImpl() {
        SharePreferenceRegistry.init();
    }

    @Override
    public IObjectPersist getObjectPersist(String name) {
        return null;
    }

    @Override
    public IObjectPersist getObjectPersistFromPath(String path) {
        return null;
    }

    @Override
    public ISharePreference getSharePreference(String name, boolean multiProcess) {
        // Storage method 1 selects MMKV in the registry, and any other value selects file or
        // SharedPreferences storage. If an instance is already registered under the name, that
        // instance is returned whatever the method.
        PersistGlobals.initMmkv();
        // 默认使用MMKV
        return SharePreferenceRegistry.getSharePreference(name, multiProcess, 1);
    }

    @Override
    public ISharePreference getSharePreference(String name, boolean multiProcess, int storageMethod) {
        PersistGlobals.initMmkv();
        return SharePreferenceRegistry.getSharePreference(name, multiProcess, storageMethod);
    }
}
