package com.ralbetec.android.base.util;

import android.util.Log;

/**
 * Short log helper of the base modules: the first argument is the tag, the rest are joined into
 * the message. Debug lines are printed only when BBModuleManager runs in debug mode.
 */
public final class L {
    private static final String DEFAULT_TAG = "BBModule";

    private L() {
    }

    public static void i(String tag, Object... msgs) {
        Log.i(tagOf(tag, msgs), text(tag, msgs));
    }

    public static void d(String tag, Object... msgs) {
        if (com.ralbetec.android.base.BBModuleManager.isDebug()) {
            Log.d(tagOf(tag, msgs), text(tag, msgs));
        }
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tagOf(tag, msgs), text(tag, msgs));
    }

    private static String tagOf(String tag, Object[] msgs) {
        // A single argument is the message itself, logged under the default tag.
        return msgs == null || msgs.length == 0 || tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String text(String tag, Object[] msgs) {
        if (msgs == null || msgs.length == 0) {
            return String.valueOf(tag);
        }
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        return sb.toString();
    }
}
