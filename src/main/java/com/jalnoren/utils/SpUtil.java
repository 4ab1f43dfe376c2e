/*
 * Typed reads and writes of one private preferences file, fetched from the app context on every
 * call. Every write goes through apply, so a later read in the same process sees it at once while
 * the disk write happens in the background. The generic put routes a value to the typed writer
 * that matches its boxed type.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Map;

/**
 * The app's shared preferences ("jalnoren_sp").
 */
public class SpUtil {
    private static final String NAME = "jalnoren_sp";

    /**
     * The platform hands back the same instance for a file name, so fetching it on each call still
     * gives every method the same data.
     */
    private static SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Stores each entry of the map as a string value.
     */
    public static void putStringMap(Map<String, String> map) {
        // A null map writes nothing.
        if (map == null) {
            return;
        }
        // One editor for all entries, so they are applied together in a single commit.
        SharedPreferences.Editor editor = sp().edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static boolean isContain(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Stores a value by its own type (String, Boolean, Integer, Long, Float; else its text).
     */
    public static void put(String key, Object value) {
        // The boxed type decides the stored type, so later reads must use the matching getter: a
        // value put as Integer 5 read with getLong throws ClassCastException.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            // null is passed through, and the editor treats a null string as removing the key; any
            // other type is stored as its text, e.g. a Double 1.5 becomes "1.5".
            putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
