/*
 * Static entry points that set the persistence flags in PersistGlobals, start the module and
 * register the platform persist module. MmkvSharePreference reads the flags in its constructor, so
 * they should be set before the first store is obtained.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.android.base.BBModuleManager;

public class PersistConfig {

    public static void setEncrypt(boolean encryptEnabled, boolean encryptValues) {
        PersistGlobals.encryptEnabled = encryptEnabled;
        PersistGlobals.encryptValues = encryptValues;
    }

    public static void setImportSPToMMKV(boolean importSPToMMKV) {
        PersistGlobals.importSpToMmkv = importSPToMMKV;
    }

    /**
     * 初始化持久化模块
     */
    public static void init() {
        PersistGlobals.init();
    }

    /**
     * 和init()方法一样，另外设置是否支持MMKV加密
     *
     * @param encrypt true表示支持MMKV加密
     */
    public static void init(boolean encrypt) {
        PersistGlobals.init();
        // This runs after PersistGlobals.init(), which hands MMKV setup to ThreadManager. Value
        // encryption is always switched on here.
        setEncrypt(encrypt, true);
    }

    public static void replacePlatformPersist() {
        try {
            BBModuleManager.addModule("persist_avatars", PersistModuleForPlatform.getInstance());
            BBModuleManager.replaceModule("persist_avatars", PersistModuleForPlatform.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
