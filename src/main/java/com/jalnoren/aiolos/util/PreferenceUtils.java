/*
 * Thin key-value helpers over one store created at class load under the name "jalnoren_aiolos".
 * Strings pass through XorCipher on the way in and out, while ints, longs and booleans are stored
 * as given. Methods without a Context fetch it from AiolosCore and delegate to the InContext
 * variants. The Context is only checked for null and never handed to the store, so a missing
 * context turns reads into the default and writes into no-ops.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.data.persistent.LocalPersistentFactory;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;

public class PreferenceUtils {

    /**
     * Shared by all methods; every read and write goes to this single store whatever Context is
     * passed in.
     */
    private static IAiolosLocalPersistent persistent
            = new LocalPersistentFactory().createStorage("jalnoren_aiolos");
    private static IAiolosLocalPersistent getPersistent(){
        return persistent;
    }

    public static void putString(String key, String value) {
        // An empty value is never stored, so remove is the only way to clear a string key.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // If AiolosCore has no context yet, putStringInContext drops the write silently.
        Context context = AiolosCore.getInstance().getContext();
        putStringInContext(context, key, value);
    }

    public static void remove(String key) {
        // remove has no key or context check and acts on the store directly.
        getPersistent().remove(key);
    }

    public static String getString(String key, String defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        Context context = AiolosCore.getInstance().getContext();
        return getStringInContext(context, key, defValue);
    }

    public static void putStringInContext(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        // Stored strings are always in XorCipher form; reading them from the store without decrypt
        // would give the encrypted text.
        value = XorCipher.encrypt(value);
        getPersistent().putString(key, value);
    }

    public static String getStringInContext(Context context, String key, String defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        // When the key is missing the store returns defValue, and that default is then also passed
        // through decrypt.
        String value = getPersistent().getString(key, defValue);
        return XorCipher.decrypt(value);
    }

    public static int getIntInContext(Context context, String key, int defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        return getPersistent().getInt(key, defValue);
    }

    public static void putIntInContext(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        getPersistent().putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        Context context = AiolosCore.getInstance().getContext();
        return getLongInContext(context, key, defValue);

    }

    public static void putLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Context context = AiolosCore.getInstance().getContext();
        putLongInContext(context, key, value);
    }

    public static long getLongInContext(Context context, String key, long defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        return getPersistent().getLong(key, defValue);
    }

    public static void putLongInContext(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        getPersistent().putLong(key, value);
    }

    public static void putBooleanInContext(Context context, String key, Boolean value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        // The boxed Boolean is handed to the store as it is, with no null check.
        getPersistent().putBoolean(key, value);
    }

    public static boolean getBooleanInContext(Context context, String key, boolean defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        return getPersistent().getBoolean(key, defValue);
    }
}
