/*
 * Holds the process-wide persistence flags, registers the persist manager module and initialises
 * MMKV once. init() adds persistManager under "PersistManager" and hands initMmkv to
 * ThreadManager. Storage accessors also call initMmkv directly, so it can run from several threads
 * and guards itself with a lock and a flag.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 全局注册持久化模块
 */
public class PersistGlobals {

    public static boolean encryptEnabled = true;
    public static boolean encryptValues = true;
    public static boolean importSpToMmkv;
    public static boolean isEncryptValues() {
        return encryptValues;
    }

    public static boolean isImportSpToMmkv() {
        return importSpToMmkv;
    }

    public static PersistManagerModule persistManager = new PersistManagerModule();

    public static void init() {
        try {
            ModuleManager.addModule("PersistManager", persistManager);
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    initMmkv();
                }
            });
        } catch (ModuleExistException e) {
            // If the module is already registered, addModule throws before the MMKV task is
            // queued, so this call only logs a warning.
            LogUtil.printBorder().w("ModuleManager", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReentrantLock mmkvLock = new ReentrantLock();
    public static boolean mmkvInitialized = false;

    public static void initMmkv() {
        // This check skips the lock. The flag is checked again after locking, so two racing
        // callers initialise only once.
        if (mmkvInitialized) {
            return;
        }
        try {
            if (mmkvLock == null) {
                mmkvLock = new ReentrantLock();
            }
            mmkvLock.lock();
            if (mmkvInitialized) {
                return;
            }
            String root = MMKV.initialize(BBHelper.getAppContext());
            LogUtil.initialize().log("" + root);
            // The flag is set only on success, so a failed initialize leaves it false and the next
            // call retries.
            mmkvInitialized = true;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                LogUtil.initialize().log("" + e.getMessage());
            } finally {
                // Both this block and the outer finally unlock. The held-by-current-thread check
                // stops the second unlock from throwing.
                if (mmkvLock.isHeldByCurrentThread()) {
                    mmkvLock.unlock();
                }
            }
        } finally {
            if (mmkvLock.isHeldByCurrentThread()) {
                mmkvLock.unlock();
            }
        }
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }
}
