/*
 * Static wrapper over one private SharedPreferences file whose name is read from prefsName on
 * every call, so reassigning that field redirects later reads and writes. Writes use apply, which
 * commits to disk asynchronously.
 */
package com.jalnoren.plugin.googlead.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.app.App;

/**
 * Describe:记录播放的次数
 */

public class SeqPrefs {
    public static String prefsName = "SEQ_SP";

    private static SharedPreferences getPrefs() {
        return App.get().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void removeString(String key) {
        getPrefs().edit().remove(key).apply();
    }

}
