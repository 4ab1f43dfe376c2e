package com.jalnoren.plugin.base;

import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Sets up the log tools once the SDKs are started: debug builds log everything.
 */
public class LogToolsInitializer {
    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppLog.info("LogTools debug=" + BBHelper.isDebug());
    }
}
