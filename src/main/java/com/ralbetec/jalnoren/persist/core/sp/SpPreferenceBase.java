/*
 * Implements the key-value store on top of the storage returned by getStorage(), which is called
 * again on each operation and receives every read and write. Writes, clear and remove pass
 * isAsyncCommit() as their commit flag, so a subclass changes the whole instance by overriding
 * that one method. useCommit() hands out one lazily created CommitPreference per instance. The
 * string overloads taking isObscure add an XOR-based encoding on top of the plain putString and
 * getString.
 */
package com.ralbetec.jalnoren.persist.core.sp;

import android.text.TextUtils;

import com.ralbetec.android.base.util.LogHelper;
import com.ralbetec.jalnoren.base.interfaces.IKeyValueStore;

import java.util.List;

public abstract class SpPreferenceBase implements IKeyValueStore {

    /**
     * Called on each operation rather than cached here; only the obscured putString checks it for
     * null, and in that case it returns without writing.
     */
    public abstract SpStore getStorage();

    /**
     * Static; it holds the wrapper of whichever instance first reached useCommit() with
     * isAsyncCommit() false. useCommit() itself returns each instance's own wrapper.
     */
    public static volatile CommitPreference wrapperInstance;

    /**
     * Set once inside useCommit() while holding this instance's lock, and never cleared
     * afterwards.
     */
    private CommitPreference commitWrapper;

    @Override
    public final List<String> allKeys() {
        return getStorage().allKeys();
    }

    @Override
    public final boolean clearAll() {
        return getStorage().clear(isAsyncCommit());
    }

    @Override
    public final boolean contains(String key) {
        return getStorage().contains(key);
    }

    /**
     * Default false; this value decides both the flag passed to every write and whether
     * useCommit() returns this instance or a wrapper around it.
     */
    public boolean isAsyncCommit() {
        return false;
    }

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        return getStorage().getBoolean(key, defaultValue);
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        return getStorage().getFloat(key, defaultValue);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        return getStorage().getInt(key, defaultValue);
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        return getStorage().getLong(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        return getStorage().getString(key, defaultValue);
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        getStorage().putBoolean(key, value, isAsyncCommit());
    }

    @Override
    public final void putFloat(String key, float value) {
        getStorage().putFloat(key, value, isAsyncCommit());
    }

    @Override
    public final void putInt(String key, int value) {
        getStorage().putInt(key, value, isAsyncCommit());
    }

    @Override
    public final void putLong(String key, long value) {
        getStorage().putLong(key, value, isAsyncCommit());
    }

    @Override
    public final void putString(String key, String value) {
        // Only warns: a string over 1024 chars is still written in full, and null or empty values
        // skip the check.
        if (!TextUtils.isEmpty(value) && value.length() > 1024) {
            LogHelper.warn("BBSP", "SharePreference", "警告!!!!!警告!!!!!警告!!!!!",
                    "SP保存的单个字符串长度超过1024", key, value);
        }
        getStorage().putString(key, value, isAsyncCommit());
    }

    @Override
    public final boolean remove(String key) {
        return getStorage().remove(key, isAsyncCommit());
    }

    @Override
    public final IKeyValueStore useCommit() {
        // When isAsyncCommit() is true the store returns itself and no wrapper is ever created.
        if (isAsyncCommit()) {
            return this;
        }

        // Created on first use per instance, then returned to every later caller on that instance.
        synchronized (this) {
            if (commitWrapper == null) {
                commitWrapper = new CommitPreference(this);
                // Locks are taken in the order instance, then class; the static field keeps the
                // first wrapper created, and later instances leave it unchanged.
                synchronized (SpPreferenceBase.class) {
                    if (wrapperInstance == null) {
                        wrapperInstance = commitWrapper;
                    }
                }
            }
            return commitWrapper;
        }
    }

    /**
     * Obscured values are stored with the "::::" prefix and each char XOR-ed with 0x99.
     */
    @Override
    public final String getString(String key, String defaultValue, boolean isObscure) {
        if (isObscure) {
            String value = getStorage().getString(key, defaultValue);
            try {
                // Values without the prefix, including defaults and values stored plainly, are
                // returned unchanged.
                if (!TextUtils.isEmpty(value) && value.startsWith("::::")) {
                    char[] pid_obscure = value.replaceFirst("::::", "").toCharArray();
                    for (int i = 0; i < pid_obscure.length; i++) {
                        // XOR with the same constant is its own inverse, so this restores what
                        // putString encoded; 'A' (0x41) is stored as 0xD8 and reads back as 0x41.
                        pid_obscure[i] = (char) (pid_obscure[i] ^ 153);
                    }
                    value = String.valueOf(pid_obscure);
                }
            } catch (Throwable e) {
                // If this throws before the decoded array is assigned, the raw stored value or the
                // default is returned.
                e.printStackTrace();
            }
            return value;
        }
        return getStorage().getString(key, defaultValue);
    }

    /**
     * Obscured values are stored with the "::::" prefix and each char XOR-ed with 0x99.
     */
    @Override
    public final void putString(String key, String value, boolean isObscure) {
        if (getStorage() == null) {
            return;
        }

        try {
            // A value that already starts with the prefix is written as given, so encoding is
            // never applied twice; null and empty values are written plainly.
            if (isObscure && !TextUtils.isEmpty(value) && !value.startsWith("::::")) {
                char[] pid_obscure = value.toCharArray();
                for (int i = 0; i < pid_obscure.length; i++) {
                    pid_obscure[i] = (char) (pid_obscure[i] ^ 153);
                }
                value = "::::" + String.valueOf(pid_obscure);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Goes through the plain putString, so the 1024-char warning sees the encoded length,
        // which is the original length plus the 4-char prefix.
        putString(key, value);
    }
}
