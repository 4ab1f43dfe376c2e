/*
 * Serves report_data and download_data rows from an encrypted SQLCipher database to other
 * components through ContentResolver calls. onCreate registers three URI paths under an authority
 * built from the package name and starts a background init thread. Until setDbReady marks the
 * provider ready, getDatabase yields null and each operation falls back to its default result: the
 * given uri, null or 0. Once ready, getDatabase opens one database shared across providers through
 * DatabaseHolder and caches it per instance, and each operation maps the matched URI code to a
 * table name before calling it.
 */
package com.ralbetec.jalnoren.wmrecommend.core.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DatabaseHolder;
import com.ralbetec.jalnoren.wmrecommend.core.data.db.DatabaseKeyProvider;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 本表用到了sqlCipher库
 */
public class WMRContentProvider extends ContentProvider {

    /**
     * Static, so all instances of this provider share it; patterns are only added in onCreate, and
     * until then every match returns the constructor's no-match code -1.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    // 数据库是否创建完成
    public volatile boolean isDbReady;
    // 加密数据库实例
    public SQLiteDatabase database;

    /**
     * Returns null while isDbReady is false, so callers must expect no database during startup;
     * the first successful open is kept in the instance field, after which the lock and key lookup
     * are skipped.
     */
    public SQLiteDatabase getDatabase() {
        if (!isDbReady) {
            return null;
        }

        if (database == null) {
            Context context = getContext();
            SQLiteDatabase openedDatabase;
            // Locking on the holder class means concurrent first calls from any provider or thread
            // open the shared database only once; later callers just pick up
            // DatabaseHolder.database.
            synchronized (DatabaseHolder.class) {
                // 共享的数据库实例尚未打开时，使用密钥打开
                if (DatabaseHolder.database == null && DatabaseHolder.getHelper(context) != null) {
                    try {
                        // With an empty key nothing is opened, the result stays null, and the next
                        // call tries again.
                        if (!TextUtils.isEmpty(DatabaseKeyProvider.getPassword(context))) {
                            DatabaseHolder.database = DatabaseHolder.getHelper(context)
                                    .getWritableDatabase(DatabaseKeyProvider.getPassword(context));
                        }
                    } catch (Throwable e) {
                        // A failed open is only printed; the shared field stays null so a later
                        // call retries.
                        e.printStackTrace();
                    }
                }
                openedDatabase = DatabaseHolder.database;
            }
            database = openedDatabase;
        }
        return database;
    }

    /**
     * Returns true even without a context, but then no URI is registered and no init thread
     * starts, so isDbReady stays false and getDatabase keeps returning null.
     */
    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        if (context == null) {
            return true;
        }

        WMRLog.t("WMR_数据库", "ContentProvider Create");
        String packageName = context.getApplicationContext().getPackageName();
        String path = packageName + ".WMRContentProvider";
        UriMatcher uriMatcher = WMRContentProvider.uriMatcher;
        uriMatcher.addURI(path, "report_data", 1);
        uriMatcher.addURI(path, "report_multi_data", 2);
        uriMatcher.addURI(path, "download_data", 100);

        WMRLog.i("WMR_数据库", "数据库初始化开始");
        // Cleared before the thread starts so no request sees a ready state ahead of the init
        // task.
        isDbReady = false;
        new Thread(new DatabaseInitTask(this)).start();

        return true;
    }

    // 供初始化线程设置数据库就绪状态
    public static boolean setDbReady(WMRContentProvider provider, boolean ready) {
        // Writes the volatile isDbReady, so request threads calling getDatabase see the change
        // without locking; returns the value passed in.
        provider.isDbReady = ready;
        return ready;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * ContentProvider's default bulkInsert calls insert once per ContentValues and returns the
     * count, and the single transaction commits all those rows together. Because insert catches
     * its own exceptions, one failing row does not abort the batch; an exception reaching this
     * method skips setTransactionSuccessful, so endTransaction rolls back and 0 is returned.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int result = 0;
        SQLiteDatabase db = getDatabase();
        try {
            db.beginTransaction();
            result = super.bulkInsert(uri, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs even when beginTransaction failed, so the transaction is only ended when a
            // database was available.
            if (db != null) {
                db.endTransaction();
            }
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null or empty values add no row, and the request URI comes back without a row id.
        if (values == null || values.size() == 0) {
            return uri;
        }

        try {
            String tableName = "";
            // Codes 1 and 2 both write to report_data; a download_data URI yields 100 and targets
            // download_data.
            int tag = uriMatcher.match(uri);
            switch (tag) {
                case 1:
                case 2:
                    tableName = "report_data";
                    break;
                case 100:
                    tableName = "download_data";
                    break;
            }
            if (TextUtils.isEmpty(tableName)) {
                WMRLog.i("WMR_数据库", "插入数据失败，tableName 为空");
                return uri;
            }
            long rowId = getDatabase().insert(tableName, "", values);
            // A new row with id 5 returns the request uri with /5 appended; a failed insert
            // reports -1, which is appended the same way.
            return ContentUris.withAppendedId(uri, rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * Only codes 1 and 100 resolve to a table, so report_multi_data URIs get null, as does any
     * exception.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            String tableName = "";
            int tag = uriMatcher.match(uri);
            switch (tag) {
                case 1:
                    tableName = "report_data";
                    break;
                case 100:
                    tableName = "download_data";
                    break;
            }
            if (TextUtils.isEmpty(tableName)) {
                WMRLog.i("WMR_数据库", "查询数据失败，tableName 为空");
                return null;
            }
            return getDatabase().query(tableName, null, selection, selectionArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the number of rows changed; an unmatched uri, report_multi_data included, or any
     * exception gives 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = "";
        int tag = uriMatcher.match(uri);
        switch (tag) {
            case 1:
                tableName = "report_data";
                break;
            case 100:
                tableName = "download_data";
                break;
        }
        try {
            if (TextUtils.isEmpty(tableName)) {
                WMRLog.i("WMR_数据库", "更新数据失败，tableName 为空");
                return 0;
            }
            return getDatabase().update(tableName, values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Unlike query and update, report_multi_data also maps to report_data here; returns the
     * deleted row count, or 0 for an unmatched uri or an exception.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = "";
        int tag = uriMatcher.match(uri);
        switch (tag) {
            case 1:
            case 2:
                tableName = "report_data";
                break;
            case 100:
                tableName = "download_data";
                break;
        }
        try {
            if (TextUtils.isEmpty(tableName)) {
                WMRLog.i("WMR_数据库", "删除数据失败，tableName 为空");
                return 0;
            }
            return getDatabase().delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
