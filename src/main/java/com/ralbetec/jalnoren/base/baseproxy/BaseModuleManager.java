/*
 * replacePlatformLog registers the shared BaseLogModule with BBModuleManager under the key "log".
 * If ModuleExistException is thrown, its stack trace is printed and the method returns normally,
 * so a repeated call does not propagate an error.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.ModuleExistException;

public class BaseModuleManager {
    static BaseLogModule logModule = new BaseLogModule();

    public static void replacePlatformLog() {
        try {
            BBModuleManager.addModule("log", logModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }
}
