/*
 * Static persistence facade that resolves the IPersistManager module under the key PersistManager,
 * without the SDK_ prefix the other facades use. It forwards SharePreference requests to that
 * module and returns null when no module is found. Callers must therefore null-check every result.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.modules.IPersistManager;

public class PersistManager {

    /**
     * These mirror the module's constants, so callers can pass TYPE_SP (0) or TYPE_MMKV (1)
     * without importing IPersistManager.
     */
    public static final int TYPE_SP = IPersistManager.TYPE_SP;
    public static final int TYPE_MMKV = IPersistManager.TYPE_MMKV;

    private static boolean hasInit;

    /**
     * Single-argument form that always requests single-process mode, with multiProcess set to
     * false.
     */
    public static ISharePreference getSharePreference(String fileName) {
        // The module is looked up twice, once for the check and once for the call.
        if (getModule() != null) {
            return getModule().getSharePreference(fileName, false);
        }
        return null;
    }

    @Deprecated
    public static ISharePreference createSharePreference(String fileName, boolean multiProcess) {
        // Forwards to the two-argument module method, leaving the storage type to the module.
        if (getModule() != null) {
            return getModule().getSharePreference(fileName, multiProcess);
        }
        return null;
    }

    /**
     * @param fileName 文件名称
     * @param multiProcess 是否多进程
     * @param type 底层实现方式，TYPE_SP 和 TYPE_MMKV
     * @return ISharePreference
     */
    public static ISharePreference createSharePreference(String fileName, boolean multiProcess, int type) {
        // type is forwarded without checking, so values other than TYPE_SP and TYPE_MMKV are left
        // to the module.
        if (getModule() != null) {
            return getModule().getSharePreference(fileName, multiProcess, type);
        }
        return null;
    }

    private static IPersistManager getModule() {
        return ModuleManager.getModule("PersistManager", IPersistManager.class);
    }

    /**
     * Always returns null.
     */
    public static IObjectPersist getXmlPersist(String fileName) {
        return null;
    }

    /**
     * Always returns null.
     */
    public static IObjectPersist getXmlPersistFromPath(String dir) {
        return null;
    }

    /**
     * Always returns null.
     */
    public static IObjectPersist getFilePersist(String dirName) {
        return null;
    }

    /**
     * Always returns null.
     */
    public static IObjectPersist getFilePersistFromPath(String dir) {
        return null;
    }

}
