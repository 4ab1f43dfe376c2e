/*
 * Wraps one named SharedPreferences file behind IAiolosLocalPersistent. The file is looked up
 * through AiolosCore's context on every call rather than held, so the store can be made before a
 * context exists but cannot be read or written until AiolosCore has one. Writes use apply, so the
 * in-memory value changes at once and a read right after sees it, while the disk write happens
 * later.
 */
package com.jalnoren.aiolos.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;

/**
 * Makes the SDK's key-value store: one SharedPreferences file of the given name, opened on first
 * use (PreferenceUtils builds its store before the SDK has a context).
 */
public class LocalPersistentFactory {

    public IAiolosLocalPersistent createStorage(final String name) {
        return new IAiolosLocalPersistent() {
            // Precondition: AiolosCore must already hold a context, or this call fails.
            private SharedPreferences sp() {
                Context context = AiolosCore.getInstance().getContext();
                return context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }

            @Override
            public void putString(String key, String value) {
                // apply returns without waiting for the file to be written.
                sp().edit().putString(key, value).apply();
            }

            @Override
            public String getString(String key, String defValue) {
                return sp().getString(key, defValue);
            }

            @Override
            public void putInt(String key, int value) {
                sp().edit().putInt(key, value).apply();
            }

            @Override
            public int getInt(String key, int defValue) {
                // Reading a key that was stored under another type throws ClassCastException.
                return sp().getInt(key, defValue);
            }

            @Override
            public void putLong(String key, long value) {
                sp().edit().putLong(key, value).apply();
            }

            @Override
            public long getLong(String key, long defValue) {
                return sp().getLong(key, defValue);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                sp().edit().putBoolean(key, value).apply();
            }

            @Override
            public boolean getBoolean(String key, boolean defValue) {
                return sp().getBoolean(key, defValue);
            }

            @Override
            public void remove(String key) {
                // Once removed, the getters return their defValue for the key.
                sp().edit().remove(key).apply();
            }
        };
    }
}
