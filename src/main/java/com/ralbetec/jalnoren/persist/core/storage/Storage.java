/*
 * Declares the typed reads, overloaded puts, remove, clear and key listing that a
 * BaseSharePreference forwards to. SharedPreferenceStorage backs it with a local file, and
 * ProviderPreferences with a content provider. Getters return the caller's default when a value is
 * absent.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import java.util.List;

/**
 * The storage under a BaseSharePreference; commit true writes at once, false in the background.
 */
public interface Storage {
    List<String> allKeys();

    boolean clear(boolean commit);

    boolean contains(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void put(String key, boolean value, boolean commit);

    void put(String key, float value, boolean commit);

    void put(String key, int value, boolean commit);

    void put(String key, long value, boolean commit);

    void put(String key, String value, boolean commit);

    boolean remove(String key, boolean commit);
}
