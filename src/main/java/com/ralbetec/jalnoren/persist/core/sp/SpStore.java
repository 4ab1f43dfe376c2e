/*
 * Sets the typed reads, the per-type named puts, remove, clear and key listing that an
 * SpPreferenceBase calls on its storage. Each getter returns the caller's default when the key
 * holds no value.
 */
package com.ralbetec.jalnoren.persist.core.sp;

import java.util.List;

/**
 * The storage under an SpPreferenceBase; commit true writes at once, false in the background.
 */
public interface SpStore {
    List<String> allKeys();

    boolean clear(boolean commit);

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    /**
     * Puts here have a distinct name for each type, unlike the overloaded put in Storage, so one
     * class cannot implement both interfaces with the same write methods.
     */
    void putBoolean(String key, boolean value, boolean commit);

    void putFloat(String key, float value, boolean commit);

    void putInt(String key, int value, boolean commit);

    void putLong(String key, long value, boolean commit);

    void putString(String key, String value, boolean commit);

    boolean remove(String key, boolean commit);
}
