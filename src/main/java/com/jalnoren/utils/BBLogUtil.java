package com.jalnoren.utils;

import android.util.Log;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * The app's log lines, by subject (ads, banner, interstitial, rewarded video, startup).
 */
public class BBLogUtil {
    private static final String TAG = "BBLog";

    public static boolean isDebug() {
        return BBHelper.isDebug();
    }

    public static boolean isAutoDebug() {
        return BBHelper.isAutoDebugMode();
    }

    static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (msg instanceof Throwable) {
                sb.append(Log.getStackTraceString((Throwable) msg));
            } else {
                sb.append(msg);
            }
        }
        return sb.toString();
    }

    public static void d(Object... msgs) {
        Log.d(TAG, join(msgs));
    }

    public static void i(Object... msgs) {
        Log.i(TAG, join(msgs));
    }

    public static void w(Object... msgs) {
        Log.w(TAG, join(msgs));
    }

    public static void e(Object... msgs) {
        Log.e(TAG, join(msgs));
    }

    public static void ad(Object... msgs) {
        Log.d(TAG + "_Ad", join(msgs));
    }

    public static void baAd(Object... msgs) {
        Log.d(TAG + "_Banner", join(msgs));
    }

    public static void inAd(Object... msgs) {
        Log.d(TAG + "_Interstitial", join(msgs));
    }

    public static void rvAd(Object... msgs) {
        Log.d(TAG + "_RewardedVideo", join(msgs));
    }

    public static void startupFlow(Object... msgs) {
        Log.d(TAG + "_startup_flow", join(msgs));
    }
}
