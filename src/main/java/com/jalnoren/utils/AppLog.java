package com.jalnoren.utils;

import android.util.Log;

/**
 * The app's general log.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void d(Object... msgs) {
        Log.d(TAG, BBLogUtil.join(msgs));
    }

    public static void debug(Object... msgs) {
        Log.d(TAG, BBLogUtil.join(msgs));
    }

    public static void info(Object... msgs) {
        Log.i(TAG, BBLogUtil.join(msgs));
    }

    public static void log(Object... msgs) {
        Log.i(TAG, BBLogUtil.join(msgs));
    }

    public static void w(Object... msgs) {
        Log.w(TAG, BBLogUtil.join(msgs));
    }

    public static void e(Object... msgs) {
        Log.e(TAG, BBLogUtil.join(msgs));
    }

    public static void error(Object... msgs) {
        Log.e(TAG, BBLogUtil.join(msgs));
    }

    /**
     * Automated test runs set the system property "debug.jalnoren.automation" to 1.
     */
    public static boolean isAutomationTest() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Object value = props.getMethod("get", String.class).invoke(null, "debug.jalnoren.automation");
            return "1".equals(value);
        } catch (Exception e) {
            return false;
        }
    }
}
