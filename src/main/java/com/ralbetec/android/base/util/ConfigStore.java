/*
 * Lazily created singleton that reads and writes one private SharedPreferences file through typed
 * getters and setters. Each call resolves the file again from AppContext, so that context must be
 * available before the first read or write. Writes use apply, so getters see a new value at once,
 * while the disk write finishes later and its failure is not reported.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.AppContext;

/**
 * Small key-value store of the app's settings, kept in the SharedPreferences file "config_store".
 */
public class ConfigStore {
    /**
     * volatile lets the unlocked first null check in getInstance see a fully built object; the
     * second check inside the lock stops two threads from each creating one.
     */
    private static volatile ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * The file is not cached, so the store holds no reference to a context of its own.
     */
    private SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences("config_store", Context.MODE_PRIVATE);
    }

    /**
     * get and put forward to getString and putString, so both pairs read and write the same string
     * entries.
     */
    public String get(String key, String def) {
        return getString(key, def);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException instead of
     * returning def.
     */
    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
