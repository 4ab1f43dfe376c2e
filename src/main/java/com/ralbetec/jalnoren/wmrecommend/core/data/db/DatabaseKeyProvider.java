package com.ralbetec.jalnoren.wmrecommend.core.data.db;

import android.content.Context;
import android.net.Uri;

/**
 * The provider's addresses (set by WMRCoreImpl.init) and the database password.
 * The password is a hidden key of the product (kept out of the sources, like the network keys)
 * and is not recreated here: getPassword answers null, and the provider, as its code does
 * without a password, opens no database (its calls answer null / 0).
 */
public class DatabaseKeyProvider {

    private static final DatabaseKeyProvider INSTANCE = new DatabaseKeyProvider();

    public Uri reportDataUri;
    public Uri reportMultiDataUri;
    public Uri downloadDataUri;

    public static DatabaseKeyProvider getInstance() {
        return INSTANCE;
    }

    public static String getPassword(Context context) {
        return null;
    }
}
