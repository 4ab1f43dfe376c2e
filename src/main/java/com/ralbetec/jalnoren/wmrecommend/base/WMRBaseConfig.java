package com.ralbetec.jalnoren.wmrecommend.base;

/**
 * Switches of the recommendation SDK: debug (the config's test environment) and the log switch
 * (system property debug.wmr.jalnoren.log.mode = 1).
 */
public class WMRBaseConfig {

    private static boolean debug;
    private static boolean showLog;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean isShowLog) {
        showLog = isShowLog;
    }
}
