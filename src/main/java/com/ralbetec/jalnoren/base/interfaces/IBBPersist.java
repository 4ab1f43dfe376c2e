/*
 * A contract for a key-value store with typed getters that take a fallback value and matching
 * putters. The String overloads add a useEncrypt flag. clearAll and remove report success as a
 * boolean, and allKeys lists the stored keys.
 */
package com.ralbetec.jalnoren.base.interfaces;

import java.util.List;

/**
 * Key-value persistence: typed reads with defaults, writes, removal and the stored keys.
 */
public interface IBBPersist {
    boolean clearAll();

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    String getString(String key, String defaultValue, boolean useEncrypt);

    void putBoolean(String key, boolean value);

    void putFloat(String key, float value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value, boolean useEncrypt);

    void putString(String key, String value);

    boolean remove(String key);

    List<String> allKeys();
}
