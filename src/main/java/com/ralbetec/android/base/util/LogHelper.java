package com.ralbetec.android.base.util;

/**
 * Warnings of the base libraries, written through L.
 */
public class LogHelper {
    public static void warn(String tag, Object... msgs) {
        L.e(tag, msgs);
    }
}
