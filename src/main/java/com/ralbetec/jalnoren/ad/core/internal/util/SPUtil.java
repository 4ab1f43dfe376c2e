/*
 * Reads and writes typed values in private SharedPreferences files, with the file chosen by name
 * on each call. A null context turns reads into their default and writes into no-ops. Writes go
 * through apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a read right after a write already sees the new value.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Named SharedPreferences files of the ad SDK. */
public class SPUtil {
    private static SharedPreferences sp(Context context, String name) {
        // The framework keeps one instance per file name, so looking it up on each call does not
        // reload the file.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String name, String key, int def) {
        return context == null ? def : sp(context, name).getInt(key, def);
    }

    public static void putInt(Context context, String name, String key, int value) {
        if (context != null) sp(context, name).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String def) {
        return context == null ? def : sp(context, name).getString(key, def);
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context != null) sp(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        return context == null ? def : sp(context, name).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        if (context != null) sp(context, name).edit().putBoolean(key, value).apply();
    }
}
