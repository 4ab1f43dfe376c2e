/*
 * Platform-side persist module, registered under "persist_avatars" by
 * PersistConfig.replacePlatformPersist. Its working path is obtainPersist, which resolves a named
 * multi-process MMKV store through SharePreferenceRegistry and returns that store's
 * IPersistAvatars adapter. getIModuleImpl returns the module object itself. A single INSTANCE is
 * created when the class loads.
 */
package com.ralbetec.jalnoren.persist.core;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.storage.AvatarSharePreference;
import com.ralbetec.jalnoren.persist.core.storage.MmkvSharePreference;
import com.ralbetec.jalnoren.persist.core.storage.SharePreferenceRegistry;

import java.util.Set;

public class PersistModuleForPlatform extends BaseModule<IPersistAvatars> implements IPersistAvatars {

    public PersistModuleForPlatform() {
        // This runs during static initialisation of INSTANCE, so BBHelper's application context
        // must already be available when this class is first touched.
        super(BBHelper.getAppContext());
    }


    public static PersistModuleForPlatform INSTANCE = new PersistModuleForPlatform();

    public static PersistModuleForPlatform getInstance() {
        return INSTANCE;
    }

    @Override
    public String getModuleName() {
        // Must match the name used with BBModuleManager in PersistConfig.replacePlatformPersist.
        return "persist_avatars";
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public boolean set(String key, boolean value) {
        return false;
    }

    @Override
    public boolean set(String key, int value) {
        return false;
    }

    @Override
    public boolean set(String key, long value) {
        return false;
    }

    @Override
    public boolean set(String key, float value) {
        return false;
    }

    @Override
    public boolean set(String key, double value) {
        return false;
    }

    @Override
    public boolean set(String key, String value) {
        return false;
    }

    @Override
    public boolean set(String key, byte[] value) {
        return false;
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return false;
    }

    @Override
    public boolean set(String key, Set<String> value) {
        return false;
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public int get(String key, int defaultValue) {
        return 0;
    }

    @Override
    public long get(String key, long defaultValue) {
        return 0;
    }

    @Override
    public float get(String key, float defaultValue) {
        return 0;
    }

    @Override
    public double get(String key, double defaultValue) {
        return 0;
    }

    @Override
    public String get(String key, String defaultValue) {
        return null;
    }

    @Override
    public Parcelable get(String key, Parcelable defaultValue) {
        return null;
    }

    @Override
    public byte[] get(String key, byte[] defaultValue) {
        return new byte[0];
    }

    @Override
    public Set<String> get(String key, Set<String> defaultValue) {
        return null;
    }

    @Override
    public String[] allKeys() {
        return new String[0];
    }

    @Override
    public boolean has(String key) {
        return false;
    }

    @Override
    public void clear() {

    }

    @Override
    public void delete(String key) {

    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public IPersistAvatars obtainPersist(String name) {
        // A null or empty name maps to the shared "cache_data" store.
        if (TextUtils.isEmpty(name)) {
            name = "cache_data";
        }
        // MMKV must be initialised before the registry constructs an MmkvSharePreference.
        PersistGlobals.initMmkv();
        ISharePreference preference = SharePreferenceRegistry
                .getSharePreference(name, true, 1);
        AvatarSharePreference sp = null;
        // The registry can return an instance without the adapter. For example,
        // getSharePreference(name, true, 0) called earlier outside the main process registers a
        // FileSharePreference, and then the cast is skipped.
        if (preference instanceof AvatarSharePreference) {
            sp = (AvatarSharePreference) preference;
        }

        if (sp == null) {
            synchronized (PersistModuleForPlatform.class) {
                if (sp == null) {
                    // This fallback opens the MMKV store directly in multi-process mode and does
                    // not store it in the registry, so each such call builds a new instance.
                    sp = new MmkvSharePreference(name, true);
                }
            }
        }
        // Returns the adapter that each preference instance creates lazily and caches.
        return sp.getPersistAvatars();
    }

    @Override
    public IPersistAvatars getIModuleImpl() {
        return this;
    }
}
