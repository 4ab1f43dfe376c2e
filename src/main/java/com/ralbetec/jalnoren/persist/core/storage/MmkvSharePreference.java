/*
 * Shared-preference implementation over one named MMKV store that also offers Parcelable,
 * string-set and byte values and the platform adapter. The constructor picks the process mode and
 * opens the store with or without a crypt key. That choice depends on the name's version and crypt
 * key in MmkvStore and on the PersistGlobals flags, and the store is re-keyed when they disagree.
 * It can then import the SharedPreferences file of the same name once. All reads and writes go
 * straight to MMKV.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.PersistGlobals;
import com.ralbetec.jalnoren.persist.core.ipc.ProviderUtil;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MmkvSharePreference implements AvatarSharePreference {
    public MMKV mmkv;
    public PersistAvatarsAdapter persistAvatars;

    public MmkvSharePreference(String name, boolean multiProcess) {
        int processMode = MMKV.SINGLE_PROCESS_MODE;
        if (multiProcess) {
            processMode = MMKV.MULTI_PROCESS_MODE;
        }
        // At version 2 or above, the recorded crypt key decides how the store is opened.
        if (MmkvStore.getInstance().getVersion(name) >= 2) {
            String cryptKey = MmkvStore.getInstance().getCryptKey(name);
            // With value encryption on, the store is opened with the recorded key as is.
            if (PersistGlobals.isEncryptValues()) {
                mmkv = MMKV.mmkvWithID(name, processMode, cryptKey);
            } else if (PersistGlobals.isEncryptEnabled()) {
                // Encryption is enabled but no key is recorded, so the store is opened without a
                // key, re-keyed with the empty string, and that empty string is recorded.
                if (TextUtils.isEmpty(cryptKey)) {
                    mmkv = MMKV.mmkvWithID(name, processMode);
                    cryptKey = "";
                    mmkv.reKey(cryptKey);
                } else {
                    mmkv = MMKV.mmkvWithID(name, processMode, cryptKey);

                }
                MmkvStore.getInstance().setCryptKey(name, cryptKey);
            } else {
                // Encryption is off but a key is recorded, so the store is opened with that key,
                // re-keyed to null, and the recorded key is cleared.
                if (!TextUtils.isEmpty(cryptKey)) {
                    mmkv = MMKV.mmkvWithID(name, processMode, cryptKey);
                    cryptKey = null;
                    mmkv.reKey(cryptKey);
                    MmkvStore.getInstance().setCryptKey(name, cryptKey);
                } else {
                    mmkv = MMKV.mmkvWithID(name, processMode);
                }
            }
        } else {
            // 0或者1都是空密码
            if (MmkvStore.getInstance().getVersion(name) >= 1) {
                // Version 1 stores are opened with the empty key. With encryption disabled they
                // are re-keyed to null; otherwise the empty key is recorded.
                mmkv = MMKV.mmkvWithID(name, processMode, "");
                if (!PersistGlobals.isEncryptEnabled()) {
                    mmkv.reKey(null);
                } else {
                    MmkvStore.getInstance().setCryptKey(name, "");
                }
            } else {
                // Version 0 stores are opened without a key and are re-keyed only when encryption
                // is enabled.
                mmkv = MMKV.mmkvWithID(name, processMode);
                if (PersistGlobals.isEncryptEnabled()) {
                    mmkv.reKey("");
                    MmkvStore.getInstance().setCryptKey(name, "");
                }
            }
            // Only versions below 2 write the version here; names already at 2 or above never
            // reach this line.
            MmkvStore.getInstance().setVersion(name);
        }
        // 只在key不存在的时候，才导入SP数据
        if (PersistGlobals.isImportSpToMmkv() && !mmkv.contains("importFromSharedPreferences")) {
            // Reads the app's private SharedPreferences file that has the same name as the MMKV
            // store.
            SharedPreferences sp = BBHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            mmkv.importFromSharedPreferences(sp);
            // 导入后清空SP的数据
            sp.edit().clear().apply();
            // The timestamp marker is kept in this MMKV store, so it shows up in allKeys().
            // clearAll() removes it, which re-arms the import for the next construction.
            mmkv.encode("importFromSharedPreferences", System.currentTimeMillis());
        }
    }

    @Override
    public IPersistAvatars getPersistAvatars() {
        // Double-checked lazy creation, so all callers share one adapter per instance.
        if (persistAvatars == null) {
            synchronized (this) {
                if (persistAvatars != null) {
                    return persistAvatars;
                }
                persistAvatars = new PersistAvatarsAdapter(this);
            }
        }
        return persistAvatars;
    }

    @Override
    public List<String> allKeys() {
        String[] array = mmkv.allKeys();
        // With no keys this returns null rather than an empty list; otherwise it returns a
        // fixed-size list backed by the array.
        if (array == null || array.length == 0) {
            return null;
        }
        return Arrays.asList(array);
    }

    @Override
    public boolean clearAll() {
        // Success is reported unconditionally, as in remove().
        mmkv.clearAll();
        return true;
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return mmkv.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mmkv.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue, boolean useEncrypt) {
        if (useEncrypt) {
            String value = mmkv.getString(key, defaultValue);
            return ProviderUtil.decodeXor(value);
        }
        return mmkv.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mmkv.putString(key, value);
    }

    @Override
    public void putString(String key, String value, boolean useEncrypt) {
        if (useEncrypt) {
            String encrypt = ProviderUtil.encodeXor(value);
            mmkv.putString(key, encrypt);
        } else {
            mmkv.putString(key, value);
        }
    }

    @Override
    public boolean remove(String key) {
        mmkv.remove(key);
        return true;
    }

    @Override
    public ISharePreference useCommit() {
        // Every put goes straight to MMKV, so the same instance serves as the commit variant.
        return this;
    }

    @Override
    public Parcelable get(String key, Parcelable defaultValue) {
        // The Parcelable class comes from the default value's runtime class, and a null default
        // passes a null class.
        return mmkv.decodeParcelable(key, defaultValue == null ? null : (Class<Parcelable>) defaultValue.getClass(), defaultValue);
    }

    @Override
    public Set<String> get(String key, Set<String> defaultValue) {
        return mmkv.decodeStringSet(key, defaultValue);
    }

    @Override
    public byte[] get(String key, byte[] defaultValue) {
        return mmkv.decodeBytes(key, defaultValue);
    }

    @Override
    public boolean set(String key, Parcelable value) {
        return mmkv.encode(key, value);
    }

    @Override
    public boolean set(String key, Set<String> value) {
        return mmkv.encode(key, value);
    }

    @Override
    public boolean set(String key, byte[] value) {
        return mmkv.encode(key, value);
    }
}
