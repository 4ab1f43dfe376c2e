/*
 * Writes network-module messages to Logcat at info level under one tag, only while the debug flag
 * is on. Errors are written with their message and stack trace.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.util.Log;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 网络库中的日志打印
 */
public class NetworkLog {
    private static final String TAG = "[bb-network]";

    public static void log(String message) {
        if (BBHelper.isDebug()) {
            Log.i(TAG, message);
        }
    }

    public static void logError(Throwable error) {
        if (BBHelper.isDebug()) {
            Log.i(TAG, error.getMessage(), error);
        }
    }
}
