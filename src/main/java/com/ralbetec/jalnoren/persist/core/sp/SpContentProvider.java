/*
 * A content provider that acts as a cross-process front for named shared-preference stores.
 * Callers pack an action, store name, key, type, value and commit flag into ContentValues and call
 * insert or update, and both of those route into dispatchAction. dispatchAction resolves the store
 * through getPreference and then saves, reads, checks, removes or clears. Reads answer through the
 * "result" query parameter of a Uri whose single path segment is ProviderUtil.getContentUri().
 * Writes, unknown actions and failures all come back as null.
 */
package com.ralbetec.jalnoren.persist.core.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.ipc.ProviderUtil;
import com.ralbetec.jalnoren.persist.core.storage.SharePreferenceRegistry;

public class SpContentProvider extends ContentProvider {

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        // Queries are not served; reads go through insert with the action "get" or "contains"
        // instead.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result;
        try {
            // Any exception thrown while dispatching is printed and turned into a null Uri, so a
            // failed call looks the same to the caller as a successful write.
            result = dispatchAction(getContext(), values);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        // update reuses insert's dispatch but discards the returned Uri, so a "get" or "contains"
        // sent through update gives the caller nothing; the count is always 0.
        insert(uri, contentValues);
        return 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Reads KEY_ACTION, KEY_SP_NAME, KEY_SAVE_USE_COMMIT, KEY_NAME, KEY_TYPE and KEY_VALUE, then
     * branches on the action string, matched case-sensitively.
     */
    public final Uri dispatchAction(Context context, ContentValues values) {
        String action = values.getAsString("KEY_ACTION");
        String spName = values.getAsString("KEY_SP_NAME");
        // unboxed only by the actions that need it
        Boolean useCommit = values.getAsBoolean("KEY_SAVE_USE_COMMIT");
        String key = values.getAsString("KEY_NAME");
        String type = values.getAsString("KEY_TYPE");
        Object value = values.get("KEY_VALUE");
        String result = null;
        // The request is rejected before any store is touched if the action or key is empty, so
        // even "clear", which never uses the key, must carry a non-empty key.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key)) {
            return null;
        }
        // The runtime class of the value picks the put method, and only Boolean, String, Integer,
        // Long and Float are handled; for example, a Double 1.5 matches no branch and nothing is
        // written.
        if ("save".equals(action)) {
            // The commit flag must be present for save, remove and clear, otherwise unboxing
            // throws and insert returns null.
            boolean commit = useCommit;
            // The lock on this provider instance serialises concurrent saves only; get, contains,
            // remove and clear run outside it.
            synchronized (this) {
                ISharePreference preference = getPreference(spName);
                if (value instanceof Boolean) {
                    if (commit) {
                        preference.useCommit().putBoolean(key, (Boolean) value);
                    } else {
                        preference.putBoolean(key, (Boolean) value);
                    }
                }
                if (value instanceof String) {
                    if (commit) {
                        preference.useCommit().putString(key, (String) value);
                    } else {
                        preference.putString(key, (String) value);
                    }
                }
                if (value instanceof Integer) {
                    if (commit) {
                        preference.useCommit().putInt(key, (Integer) value);
                    } else {
                        preference.putInt(key, (Integer) value);
                    }
                }
                if (value instanceof Long) {
                    if (commit) {
                        preference.useCommit().putLong(key, (Long) value);
                    } else {
                        preference.putLong(key, (Long) value);
                    }
                }
                if (value instanceof Float) {
                    if (commit) {
                        preference.useCommit().putFloat(key, (Float) value);
                    } else {
                        preference.putFloat(key, (Float) value);
                    }
                }
            }

        } else if ("get".equals(action)) {

            Object ret = null;
            // A value is read only when the key exists, so a missing key produces no result
            // parameter rather than a default such as 0 or false.
            if (getPreference(spName).contains(key)) {
                // The type name is matched case-insensitively against string, boolean, int, long
                // and float; any other name leaves ret null and yields no result.
                if (type.equalsIgnoreCase("string")) {
                    ret = getPreference(spName).getString(key, null);
                } else if (type.equalsIgnoreCase("boolean")) {
                    ret = getPreference(spName).getBoolean(key, false);
                } else if (type.equalsIgnoreCase("int")) {
                    ret = getPreference(spName).getInt(key, 0);
                } else if (type.equalsIgnoreCase("long")) {
                    ret = getPreference(spName).getLong(key, 0);
                } else if (type.equalsIgnoreCase("float")) {
                    ret = getPreference(spName).getFloat(key, 0f);
                }
            }

            // The value is turned into text, so Integer 42 becomes "42" and true becomes "true";
            // the caller must parse it back according to the type it sent.
            result = ret != null ? "" + ret : null;

            Uri.Builder builder = new Uri.Builder().appendPath(ProviderUtil.getContentUri());
            // When the parameter is absent, the key was missing or the type name was unrecognised.
            if (result != null) {
                builder.appendQueryParameter("result", result);
            }
            return builder.build();
        } else if ("contains".equals(action)) {
            // Always produces "true" or "false", so the result parameter is always present for
            // this action.
            result = "" + getPreference(spName).contains(key);
            Uri.Builder builder = new Uri.Builder().appendPath(ProviderUtil.getContentUri());
            if (result != null) {
                builder.appendQueryParameter("result", result);
            }
            return builder.build();

        } else if ("remove".equals(action)) {

            // remove and clear follow the same commit choice as save; clear empties every key of
            // the named store.
            if (useCommit) {
                getPreference(spName).useCommit().remove(key);
            } else {
                getPreference(spName).remove(key);
            }
        } else if ("clear".equals(action)) {

            if (useCommit) {
                getPreference(spName).useCommit().clearAll();
            } else {
                getPreference(spName).clearAll();
            }
        }

        // save, remove, clear and unrecognised actions all end here with the same null as a
        // failure.
        return null;

    }


    /**
     * The registry is asked on every call with false and MODE_PRIVATE; a "get" asks twice, once
     * for contains and once for the read.
     */
    public static ISharePreference getPreference(String name) {
        ISharePreference preference;
        preference = SharePreferenceRegistry.getSharePreference(name, false, Context.MODE_PRIVATE);
        return preference;
    }
}
