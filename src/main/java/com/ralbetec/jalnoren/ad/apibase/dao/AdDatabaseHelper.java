package com.ralbetec.jalnoren.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The old ad SDK's plain database (file "AdDownloadBean", table of the same name) that
 * {@link OldDownloadDao} reads once to move its download records to the new store.
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {
    private static volatile AdDatabaseHelper sDefault;

    private AdDatabaseHelper(Context context) {
        super(context.getApplicationContext(), OldDownloadDao.Table.TABLE_NAME, null, 1);
    }

    public static AdDatabaseHelper getDefault(Context context) {
        if (sDefault == null) {
            synchronized (AdDatabaseHelper.class) {
                if (sDefault == null) sDefault = new AdDatabaseHelper(context);
            }
        }
        return sDefault;
    }

    /** Rows of table matching selection (with its ? filled from selectionArgs); null selection: all. */
    public Cursor query(String table, String selection, String[] selectionArgs) {
        return getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + OldDownloadDao.Table.TABLE_NAME + " ("
                + OldDownloadDao.Table.TYPE + " INTEGER, " + OldDownloadDao.Table.UNIQUE_ID + " TEXT, "
                + OldDownloadDao.Table.DOWNLOAD_ID + " INTEGER, " + OldDownloadDao.Table.DOWNLOAD_URL + " TEXT, "
                + OldDownloadDao.Table.PATH + " TEXT, " + OldDownloadDao.Table.STATE + " INTEGER, "
                + OldDownloadDao.Table.DOWNLOAD_TIME + " INTEGER, " + OldDownloadDao.Table.START_DOWNLOAD_URL + " TEXT, "
                + OldDownloadDao.Table.DOWNLOADED_URL + " TEXT, " + OldDownloadDao.Table.START_INSTALL_URL + " TEXT, "
                + OldDownloadDao.Table.INSTALLED_URL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
