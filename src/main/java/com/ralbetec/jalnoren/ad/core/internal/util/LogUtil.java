package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Log;

import java.util.function.Supplier;

/**
 * Logging for the ad SDK. Messages are built lazily (only when logging is on); "P" variants tag
 * the line with the placement id.
 */
public class LogUtil {
    private static final String TAG = "JalnoRenAd";
    private static boolean debug;
    private static boolean demoMode;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setIsDemoMode(boolean isDemoMode) {
        demoMode = isDemoMode;
    }

    public static boolean isDemoMode() {
        return demoMode;
    }

    private static String text(Supplier<String> msg) {
        try {
            return msg == null ? "null" : String.valueOf(msg.get());
        } catch (Exception e) {
            return "log message failed: " + e;
        }
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : TAG + "_" + tag;
    }

    public static void i(Supplier<String> msg) {
        if (debug) Log.i(TAG, text(msg));
    }

    public static void i(String tag, Supplier<String> msg) {
        if (debug) Log.i(tag(tag), text(msg));
    }

    public static void e(Supplier<String> msg) {
        if (debug) Log.e(TAG, text(msg));
    }

    public static void e(Supplier<String> msg, Throwable tr) {
        // errors with a throwable are always logged
        Log.e(TAG, text(msg), tr);
    }

    public static void e(String tag, Supplier<String> msg) {
        if (debug) Log.e(tag(tag), text(msg));
    }

    public static void iP(String placementId, Supplier<String> msg) {
        if (debug) Log.i(TAG, "[" + placementId + "] " + text(msg));
    }

    public static void iP(String placementId, String tag, Supplier<String> msg) {
        if (debug) Log.i(tag(tag), "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, Supplier<String> msg) {
        if (debug) Log.e(TAG, "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, String tag, Supplier<String> msg) {
        if (debug) Log.e(tag(tag), "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, String tag, Supplier<String> msg, Throwable tr) {
        Log.e(tag(tag), "[" + placementId + "] " + text(msg), tr);
    }

    /** Extra-verbose lines, only in demo mode on top of debug. */
    public static void iP_debug(String placementId, Supplier<String> msg) {
        if (debug && demoMode) Log.d(TAG, "[" + placementId + "] " + text(msg));
    }

    public static void iP_debug(String placementId, String tag, Supplier<String> msg) {
        if (debug && demoMode) Log.d(tag(tag), "[" + placementId + "] " + text(msg));
    }
}
