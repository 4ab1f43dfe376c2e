package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Per MMKV file: the storage version it was set up with and the crypt key it was given, kept in
 * the app's SharedPreferences. Version 2 is the current one.
 */
public class MmkvStore {
    private static final int VERSION = 2;
    private static final MmkvStore INSTANCE = new MmkvStore();

    public static MmkvStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences("persist_mmkv_store", Context.MODE_PRIVATE);
    }

    public int getVersion(String name) {
        return sp().getInt("version_" + name, 0);
    }

    public void setVersion(String name) {
        sp().edit().putInt("version_" + name, VERSION).apply();
    }

    public String getCryptKey(String name) {
        return sp().getString("crypt_" + name, null);
    }

    public void setCryptKey(String name, String cryptKey) {
        sp().edit().putString("crypt_" + name, cryptKey).apply();
    }
}
