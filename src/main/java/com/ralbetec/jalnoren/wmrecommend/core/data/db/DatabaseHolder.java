/*
 * Keeps one lazily built open helper for the SQLCipher file wmr.db at schema version 1. Its
 * onCreate makes the report_data and download_data tables the first time the file is created.
 */
package com.ralbetec.jalnoren.wmrecommend.core.data.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The provider's SQLCipher database "wmr.db": report_data (stored reports) and download_data
 * (the engine's system downloads).
 */
public class DatabaseHolder {

    public static SQLiteDatabase database;
    private static Helper helper;

    /**
     * Synchronized so that concurrent first calls build only one helper. A null context before the
     * first build returns null. After the first build, later contexts are ignored, because the
     * helper keeps the first caller's application context.
     */
    public static synchronized SQLiteOpenHelper getHelper(Context context) {
        if (helper == null && context != null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "wmr.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS report_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, identifier TEXT, data TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS download_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER, path TEXT, unique_id TEXT, type INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
