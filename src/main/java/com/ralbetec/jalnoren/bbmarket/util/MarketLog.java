/*
 * Writes the market SDK's errors to Android's log under one fixed tag, with a prefix that marks
 * call errors apart from init errors.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.util.Log;

/**
 * Error lines of the market SDK.
 */
public class MarketLog {
    private static final String TAG = "BBMarket";

    public static void logError(String method, String pkgName, String msg) {
        Log.e(TAG, "not ready: " + method + " " + pkgName + " " + msg);
    }

    public static void logInitError(String method, String msg) {
        Log.e(TAG, "init: " + method + " " + msg);
    }
}
