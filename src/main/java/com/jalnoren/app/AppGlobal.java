package com.jalnoren.app;

import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide state of one process: start flags and values shared between modules.
 */
public class AppGlobal {
    /**
     * Whether the remote config of this start is the latest one.
     */
    public static boolean isLatestConfig = false;
    /**
     * Whether the splash (loading) part of the start is over.
     */
    public static boolean isSplashProgramOver = false;
    /**
     * Whether this user has paid before.
     */
    public static boolean isHasBeenPaid = false;

    private static final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static void set(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static void setString(String key, String value) {
        set(key, value);
    }

    public static Object get(String key) {
        return key == null ? null : values.get(key);
    }

    public static String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
