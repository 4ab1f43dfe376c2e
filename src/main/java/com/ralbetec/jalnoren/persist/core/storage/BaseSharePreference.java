/*
 * Implements every shared-preference operation by delegating to the Storage that a subclass
 * returns from getStorage(). Writes pass isCommit() as the storage's commit flag, which is false
 * here; useCommit() hands out a FlaggedStorage built over this instance with that flag true. The
 * useEncrypt string variants pass values through the ProviderUtil XOR transform before writing and
 * after reading.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.text.TextUtils;

import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.ipc.ProviderUtil;

import java.util.List;

public abstract class BaseSharePreference implements ISharePreference {
    /**
     * Created lazily by useCommit() and reused on later calls.
     */
    public BaseSharePreference commitInstance;

    public abstract Storage getStorage();

    public boolean isCommit() {
        return false;
    }

    @Override
    public boolean clearAll() {
        return getStorage().clear(isCommit());
    }

    @Override
    public boolean contains(String key) {
        return getStorage().contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getStorage().getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getStorage().getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getStorage().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getStorage().getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getStorage().getString(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue, boolean useEncrypt) {
        if (useEncrypt) {
            // Stored values without the "::::" prefix come back unchanged, so plain strings still
            // read correctly with useEncrypt.
            return ProviderUtil.decodeXor(getStorage().getString(key, defaultValue));
        }
        return getStorage().getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        getStorage().put(key, value, isCommit());
    }

    @Override
    public void putFloat(String key, float value) {
        getStorage().put(key, value, isCommit());
    }

    @Override
    public void putInt(String key, int value) {
        getStorage().put(key, value, isCommit());
    }

    @Override
    public void putLong(String key, long value) {
        getStorage().put(key, value, isCommit());
    }

    @Override
    public void putString(String key, String value, boolean useEncrypt) {
        if (getStorage() == null) {
            return;
        }
        if (useEncrypt) {
            // The value is encoded before delegating, so the length check below sees the prefixed
            // value.
            value = ProviderUtil.encodeXor(value);
        }
        putString(key, value);
    }

    @Override
    public void putString(String key, String value) {
        // 字符串长度超过1024时打印日志
        if (!TextUtils.isEmpty(value) && value.length() > 1024) {
            // The value is still stored after logging. For example, a 1500-char string is logged
            // with its key and then written.
            L.d("", "SharePreference", "", "SP保存的单个字符串长度超过1024", key, value);
        }
        getStorage().put(key, value, isCommit());
    }

    @Override
    public boolean remove(String key) {
        return getStorage().remove(key, isCommit());
    }

    @Override
    public ISharePreference useCommit() {
        // An instance already in commit mode returns itself.
        if (isCommit()) {
            return this;
        }
        if (commitInstance == null) {
            // Checked again under the instance lock so racing callers share one FlaggedStorage.
            synchronized (this) {
                if (commitInstance != null) {
                    return commitInstance;
                }

                commitInstance = new FlaggedStorage(this, true);
            }
        }
        return commitInstance;
    }

    @Override
    public List<String> allKeys() {
        return getStorage().allKeys();
    }
}
