/*
 * Implements Storage by turning each call into a single ContentResolver.insert. Its ContentValues
 * carry the action, this store's name, the key, a type tag for reads, the commit flag and, for
 * saves, the value. Reads take the "result" query parameter of the uri that insert returns and
 * parse it by the requested type, falling back to the caller's default, or to false, when no uri
 * comes back. Writes ignore the returned uri, so put reports nothing, and clear and remove return
 * true whatever happened.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.ContentValues;
import android.net.Uri;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.persist.core.ipc.ProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A store shared between processes: every call goes to the main process's SpContentProvider
 * (actions save, get, contains, remove, clear) and reads its answer from the returned uri. The
 * provider lists no keys, so allKeys is empty.
 */
public class ProviderPreferences implements Storage {
    private final String name;

    public ProviderPreferences(String name) {
        this.name = name;
    }

    /**
     * Every operation goes through here. A null value, as sent by get, contains, remove and clear,
     * leaves KEY_VALUE unset.
     */
    private Uri send(String action, String key, String type, Object value, boolean commit) {
        ContentValues values = new ContentValues();
        values.put("KEY_ACTION", action);
        values.put("KEY_SP_NAME", name);
        values.put("KEY_SAVE_USE_COMMIT", commit);
        values.put("KEY_NAME", key);
        values.put("KEY_TYPE", type);
        // ContentValues has a typed put for each class, so the Object is cast back to its boxed
        // type to keep that type when it is sent. For example, put(key, 3L) arrives as a Long, not
        // an Integer.
        if (value instanceof Boolean) {
            values.put("KEY_VALUE", (Boolean) value);
        } else if (value instanceof Float) {
            values.put("KEY_VALUE", (Float) value);
        } else if (value instanceof Integer) {
            values.put("KEY_VALUE", (Integer) value);
        } else if (value instanceof Long) {
            values.put("KEY_VALUE", (Long) value);
        } else if (value instanceof String) {
            values.put("KEY_VALUE", (String) value);
        }
        // Any exception from the resolver, such as an unreachable provider, is printed and turned
        // into a null uri, which every caller treats as no answer.
        try {
            return BBHelper.getAppContext().getContentResolver().insert(Uri.parse(ProviderUtil.getContentUri()), values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The type tag tells the receiving side which typed value to read, and the answer comes back
     * as text in the uri.
     */
    private String get(String key, String type) {
        Uri uri = send("get", key, type, null, false);
        return uri == null ? null : uri.getQueryParameter("result");
    }

    @Override
    public List<String> allKeys() {
        return new ArrayList<>();
    }

    @Override
    public boolean clear(boolean commit) {
        // The store's own name is sent in the key slot, since clear has no key of its own.
        send("clear", name, null, null, commit);
        return true;
    }

    @Override
    public boolean contains(String key) {
        Uri uri = send("contains", key, null, null, false);
        // Boolean.parseBoolean treats a missing or non-"true" result as false, so a store that
        // cannot be reached reads as not containing the key.
        return uri != null && Boolean.parseBoolean(uri.getQueryParameter("result"));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key, "boolean");
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String value = get(key, "float");
        // Unlike the boolean case, a result that is not a valid number makes Float.parseFloat
        // throw NumberFormatException out of this call; the same holds for getInt and getLong.
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = get(key, "int");
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = get(key, "long");
        return value == null ? defaultValue : Long.parseLong(value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = get(key, "string");
        return value == null ? defaultValue : value;
    }

    @Override
    public void put(String key, boolean value, boolean commit) {
        // No type tag is sent on saves, so the boxed class of KEY_VALUE is the only type
        // information the receiver gets.
        send("save", key, null, value, commit);
    }

    @Override
    public void put(String key, float value, boolean commit) {
        send("save", key, null, value, commit);
    }

    @Override
    public void put(String key, int value, boolean commit) {
        send("save", key, null, value, commit);
    }

    @Override
    public void put(String key, long value, boolean commit) {
        send("save", key, null, value, commit);
    }

    @Override
    public void put(String key, String value, boolean commit) {
        send("save", key, null, value, commit);
    }

    @Override
    public boolean remove(String key, boolean commit) {
        // Returns true even when send got no uri back, because that uri is not checked.
        send("remove", key, null, null, commit);
        return true;
    }
}
