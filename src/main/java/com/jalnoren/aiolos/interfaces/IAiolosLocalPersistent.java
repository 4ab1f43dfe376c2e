/*
 * Typed get, put and remove over string keys; each getter returns its defValue when the key is
 * absent.
 */
package com.jalnoren.aiolos.interfaces;

/** The SDK's key-value store (PreferenceUtils). */
public interface IAiolosLocalPersistent {
    void putString(String key, String value);

    String getString(String key, String defValue);

    void putInt(String key, int value);

    int getInt(String key, int defValue);

    void putLong(String key, long value);

    long getLong(String key, long defValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    void remove(String key);
}
