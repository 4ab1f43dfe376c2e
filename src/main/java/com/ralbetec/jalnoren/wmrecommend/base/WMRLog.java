package com.ralbetec.jalnoren.wmrecommend.base;

import android.util.Log;

/**
 * Log of the recommendation SDK: info lines only when WMRBaseConfig shows logs; t (trace) and
 * e/error always.
 */
public class WMRLog {

    /** A message built only when it is logged. */
    public interface LazyMessage {
        String getMessage();
    }

    public static void i(String tag, String msg) {
        if (WMRBaseConfig.isShowLog()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void t(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String method, String msg) {
        Log.e(tag, method + ": " + msg);
    }

    public static void stack(String tag, LazyMessage message) {
        if (WMRBaseConfig.isShowLog()) {
            Log.i(tag, message.getMessage());
        }
    }
}
