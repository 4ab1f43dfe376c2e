/*
 * Maps each typed set, get, has, delete, clear and allKeys call of the platform's persist
 * interface onto the single AvatarSharePreference given at construction. Sets of primitives and
 * String return true unconditionally, while sets of a Set, Parcelable or byte array return
 * whatever the preference reports. Because a double is stored as a string, it shares the string
 * key space: get(key, String) on such a key returns its text, and get(key, double) parses it back.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.os.Parcelable;

import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.persist.core.PersistModuleForPlatform;

import java.util.List;
import java.util.Set;

/**
 * The platform's persist API (IPersistAvatars) over one AvatarSharePreference. A double is kept as
 * the text of its value.
 */
public class PersistAvatarsAdapter implements IPersistAvatars {
    private final AvatarSharePreference sp;

    public PersistAvatarsAdapter(AvatarSharePreference sp) {
        this.sp = sp;
    }

    /**
     * The float, long, int, boolean and String setters report true without checking the outcome of
     * the write.
     */
    @Override
    public boolean set(String key, float value) {
        sp.putFloat(key, value);
        return true;
    }

    /**
     * String.valueOf keeps the full double, so for example 0.1 is stored as "0.1" and NaN as
     * "NaN", and Double.parseDouble reads both back to the same value.
     */
    @Override
    public boolean set(String key, double value) {
        sp.putString(key, String.valueOf(value));
        return true;
    }

    @Override
    public boolean set(String key, long value) {
        sp.putLong(key, value);
        return true;
    }

    @Override
    public boolean set(String key, int value) {
        sp.putInt(key, value);
        return true;
    }

    @Override
    public boolean set(String key, boolean value) {
        sp.putBoolean(key, value);
        return true;
    }

    @Override
    public boolean set(String key, String value) {
        sp.putString(key, value);
        return true;
    }

    @Override
    public boolean set(String key, Set<String> value) {
        return sp.set(key, value);
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return sp.set(key, value);
    }

    @Override
    public boolean set(String key, byte[] value) {
        return sp.set(key, value);
    }

    @Override
    public float get(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    @Override
    public double get(String key, double defaultValue) {
        // A key holding a non-numeric string, such as one written by set(key, String), yields
        // defaultValue instead of throwing.
        try {
            String value = sp.getString(key, null);
            return value == null ? defaultValue : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public long get(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    public int get(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @Override
    public Set<String> get(String key, Set<String> defaultValue) {
        return sp.get(key, defaultValue);
    }

    @Override
    public byte[] get(String key, byte[] defaultValue) {
        return sp.get(key, defaultValue);
    }

    @Override
    public Parcelable get(String key, Parcelable defaultValue) {
        return sp.get(key, defaultValue);
    }

    @Override
    public void delete(String key) {
        sp.remove(key);
    }

    @Override
    public IPersistAvatars obtainPersist(String spaceName) {
        // Returns the store for spaceName from PersistModuleForPlatform; the result is not built
        // on this adapter's preference.
        return PersistModuleForPlatform.getInstance().obtainPersist(spaceName);
    }

    @Override
    public void clear() {
        sp.clearAll();
    }

    @Override
    public boolean has(String key) {
        return sp.contains(key);
    }

    @Override
    public String[] allKeys() {
        // A null key list from the preference becomes an empty array, so callers never receive
        // null.
        List<String> keys = sp.allKeys();
        return keys == null ? new String[0] : keys.toArray(new String[0]);
    }
}
