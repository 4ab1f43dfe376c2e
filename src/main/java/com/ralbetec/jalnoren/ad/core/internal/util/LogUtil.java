/*
 * Gates and routes every log line of the SDK. Two static switches decide what is emitted, and
 * every emitting method ends in out(), which writes to logcat and also hands the same level, tag
 * and text to the log proxy of the current AdConfig. Messages arrive as Suppliers, and text() only
 * evaluates them after the switch check passes, so a silenced call builds no string. Plain info
 * and error calls need debug, and the iP_debug calls need debug and demo mode together. The two
 * error calls that take a Throwable log whatever the switches say.
 */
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

    /** To logcat, and to the app's log proxy when it set one. */
    private static void out(int level, String tag, String msg) {
        Log.println(level, tag, msg);
        // The SDK instance or its config may not exist yet, and both are null-checked; in that
        // case only logcat gets the line.
        com.ralbetec.jalnoren.ad.core.JalnoRenAd ad = com.ralbetec.jalnoren.ad.core.JalnoRenAd.getInstance();
        com.ralbetec.jalnoren.ad.core.AdConfig config = ad == null ? null : ad.getAdConfig();
        if (config != null && config.getLogProxy() != null) config.getLogProxy().log(level, tag, msg);
    }

    private static String text(Supplier<String> msg) {
        try {
            // A null supplier prints "null", and so does a null result through String.valueOf. A
            // supplier that throws becomes a fallback line, so building a log message never throws
            // into the caller.
            return msg == null ? "null" : String.valueOf(msg.get());
        } catch (Exception e) {
            return "log message failed: " + e;
        }
    }

    private static String tag(String tag) {
        // A null or empty tag keeps the base tag; "Net" becomes "JalnoRenAd_Net".
        return tag == null || tag.isEmpty() ? TAG : TAG + "_" + tag;
    }

    public static void i(Supplier<String> msg) {
        if (debug) out(Log.INFO, TAG, text(msg));
    }

    public static void i(String tag, Supplier<String> msg) {
        if (debug) out(Log.INFO, tag(tag), text(msg));
    }

    public static void e(Supplier<String> msg) {
        if (debug) out(Log.ERROR, TAG, text(msg));
    }

    public static void e(Supplier<String> msg, Throwable tr) {
        // errors with a throwable are always logged
        out(Log.ERROR, TAG, text(msg) + "\n" + Log.getStackTraceString(tr));
    }

    public static void e(String tag, Supplier<String> msg) {
        if (debug) out(Log.ERROR, tag(tag), text(msg));
    }

    public static void iP(String placementId, Supplier<String> msg) {
        // Placement lines read like "[1001] loaded".
        if (debug) out(Log.INFO, TAG, "[" + placementId + "] " + text(msg));
    }

    public static void iP(String placementId, String tag, Supplier<String> msg) {
        if (debug) out(Log.INFO, tag(tag), "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, Supplier<String> msg) {
        if (debug) out(Log.ERROR, TAG, "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, String tag, Supplier<String> msg) {
        if (debug) out(Log.ERROR, tag(tag), "[" + placementId + "] " + text(msg));
    }

    public static void eP(String placementId, String tag, Supplier<String> msg, Throwable tr) {
        out(Log.ERROR, tag(tag), "[" + placementId + "] " + text(msg) + "\n" + Log.getStackTraceString(tr));
    }

    /** Extra-verbose lines, only in demo mode on top of debug. */
    public static void iP_debug(String placementId, Supplier<String> msg) {
        if (debug && demoMode) out(Log.DEBUG, TAG, "[" + placementId + "] " + text(msg));
    }

    public static void iP_debug(String placementId, String tag, Supplier<String> msg) {
        if (debug && demoMode) out(Log.DEBUG, tag(tag), "[" + placementId + "] " + text(msg));
    }
}
