/*
 * Backs Storage with one SharedPreferences file, opened once in private mode from the application
 * context. It returns itself as its own storage, so a BaseSharePreference built on it reads and
 * writes this file directly. Every write builds a fresh editor holding a single change and passes
 * it to save. save either commits synchronously and returns the result, or applies the change and
 * returns true at once.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A store of this process kept in the app's SharedPreferences file of its name.
 */
public class SharedPreferenceStorage extends BaseSharePreference implements Storage {
    private final SharedPreferences sp;

    public SharedPreferenceStorage(String name) {
        sp = BBHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public Storage getStorage() {
        return this;
    }

    /**
     * apply gives no result, so true here only means the change was queued. A false from commit is
     * the only failure a caller can see, and only clear and remove pass it on.
     */
    private boolean save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            return editor.commit();
        }
        editor.apply();
        return true;
    }

    @Override
    public boolean clear(boolean commit) {
        return save(sp.edit().clear(), commit);
    }

    /**
     * Each put makes a separate edit, so writing several keys costs one commit or apply per key,
     * and the keys are not saved as one unit.
     */
    @Override
    public void put(String key, boolean value, boolean commit) {
        save(sp.edit().putBoolean(key, value), commit);
    }

    @Override
    public void put(String key, float value, boolean commit) {
        save(sp.edit().putFloat(key, value), commit);
    }

    @Override
    public void put(String key, int value, boolean commit) {
        save(sp.edit().putInt(key, value), commit);
    }

    @Override
    public void put(String key, long value, boolean commit) {
        save(sp.edit().putLong(key, value), commit);
    }

    @Override
    public void put(String key, String value, boolean commit) {
        save(sp.edit().putString(key, value), commit);
    }

    @Override
    public boolean remove(String key, boolean commit) {
        return save(sp.edit().remove(key), commit);
    }

    @Override
    public boolean contains(String key) {
        return sp.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @Override
    public List<String> allKeys() {
        // getAll is copied into a new list, so later changes to the file do not alter a list
        // already returned.
        return new ArrayList<>(sp.getAll().keySet());
    }
}
