/*
 * Typed access to named SharedPreferences files, with one cached instance per file name and
 * "bb_base_sp" as the file of getInstance(). Every call resolves the file through
 * BBModuleManager.getContext(), so that context must be set before use. Doubles, which
 * SharedPreferences cannot hold, are stored as the raw bits of a long and turned back on read.
 * Writes use apply, so they show in later reads at once.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.android.base.BBModuleManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed SharedPreferences file of the base modules, one instance per file name.
 */
public final class SpUtil {
    private static final String DEFAULT_NAME = "bb_base_sp";
    /**
     * Entries are never removed, so the same name always returns the same object for the life of
     * the process.
     */
    private static final Map<String, SpUtil> INSTANCES = new HashMap<>();

    private final String name;

    private SpUtil(String name) {
        this.name = name;
    }

    public static SpUtil getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Synchronized so that two threads asking for a new name at the same time share one instance
     * instead of each caching its own.
     */
    public static synchronized SpUtil getInstance(String name) {
        SpUtil sp = INSTANCES.get(name);
        if (sp == null) {
            sp = new SpUtil(name);
            INSTANCES.put(name, sp);
        }
        return sp;
    }

    private SharedPreferences sp() {
        return BBModuleManager.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void set(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public void set(String key, double value) {
        // SharedPreferences has no double: its bits are kept in a long.
        sp().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public void set(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String get(String key, String def) {
        return sp().getString(key, def);
    }

    public int get(String key, int def) {
        return sp().getInt(key, def);
    }

    public long get(String key, long def) {
        return sp().getLong(key, def);
    }

    public float get(String key, float def) {
        return sp().getFloat(key, def);
    }

    /**
     * The contains check is needed because a missing key would read as 0 bits, which is 0.0,
     * instead of def; a key written with set(key, long) is read back as that long's bits taken as
     * a double.
     */
    public double get(String key, double def) {
        SharedPreferences sp = sp();
        return sp.contains(key) ? Double.longBitsToDouble(sp.getLong(key, 0)) : def;
    }

    public boolean get(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    /**
     * Like every setter here, remove and clear touch only this instance's file and leave the other
     * named files as they are.
     */
    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
