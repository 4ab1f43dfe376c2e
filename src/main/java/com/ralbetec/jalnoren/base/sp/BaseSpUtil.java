/*
 * Gives each named preference file one IBBPersist store, picked on first use and then reused by
 * every read and write. store() asks PersistManager for a store built from the subclass's name,
 * process-sharing flag and MMKV choice. When that returns null, the nested PlainSp wraps the app's
 * private SharedPreferences file of the same name. Every IBBPersist method of the base class only
 * forwards to that store, so subclasses override nothing but getSpName and, if needed, supportIPC
 * or userMMKV.
 */
package com.ralbetec.jalnoren.base.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.IBBPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.proxy.PersistManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the named preference files: subclasses give the file name and whether it is shared
 * between processes or kept in MMKV. The store comes from the "PersistManager" module when it is
 * registered, else from the app's SharedPreferences file of that name.
 */
public abstract class BaseSpUtil implements IBBPersist {
    /**
     * Null until the first call to store(). Once set it is never replaced, so the store chosen on
     * first use stays for the life of this object, even if the persist module is registered later.
     */
    private IBBPersist persist;

    /**
     * Must return the same name on every call, because store() may call it twice: once for
     * PersistManager and once for PlainSp.
     */
    protected abstract String getSpName();

    protected boolean supportIPC() {
        return false;
    }

    protected boolean userMMKV() {
        return false;
    }

    /**
     * Synchronized so that two threads making the first call build only one store. The overridable
     * flags are read only here, on first use; later changes to what they return have no effect.
     */
    private synchronized IBBPersist store() {
        if (persist == null) {
            ISharePreference sp = PersistManager.createSharePreference(getSpName(), supportIPC(),
                    userMMKV() ? PersistManager.TYPE_MMKV : PersistManager.TYPE_SP);
            // PlainSp ignores supportIPC and userMMKV. It always uses a private SharedPreferences
            // file named by getSpName.
            persist = sp != null ? sp : new PlainSp(getSpName());
        }
        return persist;
    }

    @Override
    public boolean clearAll() {
        return store().clearAll();
    }

    @Override
    public boolean contains(String key) {
        return store().contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return store().getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue, boolean useEncrypt) {
        return store().getString(key, defaultValue, useEncrypt);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        store().putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store().putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        store().putLong(key, value);
    }

    @Override
    public void putString(String key, String value, boolean useEncrypt) {
        store().putString(key, value, useEncrypt);
    }

    @Override
    public void putString(String key, String value) {
        store().putString(key, value);
    }

    @Override
    public boolean remove(String key) {
        return store().remove(key);
    }

    @Override
    public List<String> allKeys() {
        // Returns the store's list as the store gives it; with PlainSp that is a fresh list the
        // caller may change.
        return store().allKeys();
    }

    /**
     * The app's own SharedPreferences file, used while no persist module is registered.
     */
    private static final class PlainSp implements IBBPersist {
        private final String name;

        PlainSp(String name) {
            this.name = name;
        }

        /**
         * The file is looked up on every call rather than held. The platform keeps one
         * SharedPreferences instance per file name, so repeated lookups return the same object.
         */
        private SharedPreferences sp() {
            return BBHelper.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        @Override
        public boolean clearAll() {
            // commit() writes synchronously and returns whether it succeeded, which clearAll
            // passes back. The put methods use apply() instead and report nothing.
            return sp().edit().clear().commit();
        }

        @Override
        public boolean contains(String key) {
            return sp().contains(key);
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            // The platform getters throw ClassCastException when the key holds a value of another
            // type, e.g. getInt on a key written with putString.
            return sp().getBoolean(key, defaultValue);
        }

        @Override
        public float getFloat(String key, float defaultValue) {
            return sp().getFloat(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return sp().getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return sp().getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return sp().getString(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue, boolean useEncrypt) {
            // The useEncrypt flag has no effect here: the value is read exactly as putString
            // stored it.
            return getString(key, defaultValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            sp().edit().putBoolean(key, value).apply();
        }

        @Override
        public void putFloat(String key, float value) {
            sp().edit().putFloat(key, value).apply();
        }

        @Override
        public void putInt(String key, int value) {
            sp().edit().putInt(key, value).apply();
        }

        @Override
        public void putLong(String key, long value) {
            sp().edit().putLong(key, value).apply();
        }

        @Override
        public void putString(String key, String value, boolean useEncrypt) {
            // The useEncrypt flag has no effect here: the value is written as given.
            putString(key, value);
        }

        @Override
        public void putString(String key, String value) {
            // apply() queues the disk write and returns at once; a read from this process right
            // after already sees the new value.
            sp().edit().putString(key, value).apply();
        }

        @Override
        public boolean remove(String key) {
            // Returns whether the commit succeeded.
            return sp().edit().remove(key).commit();
        }

        @Override
        public List<String> allKeys() {
            // Copies the key set into a new list, so the caller never holds the platform's map; an
            // empty file gives an empty list.
            return new ArrayList<>(sp().getAll().keySet());
        }
    }
}
