/*
 * Static forwards to SpUtil's methods of the same names, so both classes read and write the same
 * preferences file. It keeps no state of its own.
 */
package com.jalnoren.utils;

/**
 * The same preferences as SpUtil, under the name some callers use.
 */
public class SpUtils {

    public static void put(String key, Object value) {
        SpUtil.put(key, value);
    }

    public static void putString(String key, String value) {
        SpUtil.putString(key, value);
    }

    public static String getString(String key, String defValue) {
        return SpUtil.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtil.getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return SpUtil.getBoolean(key, false);
    }

    public static void remove(String key) {
        SpUtil.remove(key);
    }
}
