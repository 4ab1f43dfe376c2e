/*
 * Keeps one process-wide SQLCipher open helper for the ad tables. getInstance builds it once,
 * picking the debug file name when the ad config's debug or server-debug flag is set, and then
 * loads the SQLCipher native libraries. Callers open the database with getDbKey, which is derived
 * from the app's package name, as the passphrase. onCreate builds all five tables. onUpgrade adds
 * the tables an older schema lacks, one version step at a time, and onDowngrade drops every table
 * and rebuilds it empty.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class BaseDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "babybusad.db";
    private static final String DEBUG_DB_NAME = "babybusad-debug.db";
    private static final int DB_VERSION = 3;
    private final Context mContext;

    /**
     * Declared volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * helper, not a partly built one.
     */
    private static volatile BaseDBHelper baseDBHelper;

    public static BaseDBHelper getInstance(Context context) {
        // The null check is repeated inside the lock, so two threads arriving together build
        // only one helper.
        if (baseDBHelper == null) {
            synchronized (BaseDBHelper.class) {
                if (baseDBHelper != null) {
                    return baseDBHelper;
                }
                // A null context falls back to the SDK's stored context. An Activity is swapped
                // for its application context so the long-lived singleton does not hold on to a
                // screen.
                Context c = context;
                if (c == null) {
                    c = JalnoRenAd.getInstance().getContext();
                }
                if (c instanceof Activity) {
                    c = c.getApplicationContext();
                }
                // If the constructor throws, the field stays null, this call returns null and the
                // next call tries again. loadLibs loads the native SQLCipher code that must be
                // present before any database is opened.
                try {
                    AdConfig config = JalnoRenAd.getInstance().getAdConfig();
                    baseDBHelper = new BaseDBHelper(c, config.isDebug() || config.isServerDebug());
                    SQLiteDatabase.loadLibs(c);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }
        return baseDBHelper;
    }

    private BaseDBHelper(Context context, boolean isDebug) {
        super(context, isDebug ? DEBUG_DB_NAME : DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Returns the digest as lowercase hex, two digits per byte, 32 in all. Empty or null input, or
     * a missing MD5 algorithm, gives an empty string.
     */
    private static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255, so -1 becomes "ff" and not a
                // sign-extended value. A one-digit result such as "a" for 10 is padded to "0a" to
                // keep every byte two characters wide.
                String tmp = Integer.toHexString(b & 0xff);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDbKey() {
        try {
            // The key is the first 8 hex characters of the MD5 of the package name plus ".ad", so
            // it stays the same across launches. If md5 returned an empty string, substring throws
            // and the catch returns an empty key.
            return md5(mContext.getPackageName() + ".ad").substring(0, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // This is the full version-3 schema. All statements share one try, so a failure stops
            // the remaining tables from being created and is only logged.
            db.execSQL("CREATE TABLE IF NOT EXISTS placement_ad_impression(format INTEGER ,placement_id TEXT ,adsource_id TEXT ,hour_time TEXT ,hour_imp INTEGER ,date_time TEXT ,date_imp INTEGER , show_time INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS ad_stat(id TEXT, content TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS ad_error(key TEXT ,value TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS ad_download(_id integer primary key autoincrement not null, type integer, uniqueId TEXT, downloadId integer, downloadUrl TEXT, path TEXT, state integer, downloadTime integer, startDownloadUrl TEXT, downloadedUrl TEXT, startInstallUrl TEXT, installedUrl TEXT )");
            db.execSQL("CREATE TABLE IF NOT EXISTS ad_fail(format INTEGER ,placement_id TEXT ,adsource_id TEXT ,date_time TEXT ,hour_time TEXT ,placement_hour_request INTEGER ,source_hour_request INTEGER , source_hour_show INTEGER)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dropTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS 'placement_ad_impression'");
            db.execSQL("DROP TABLE IF EXISTS 'ad_stat'");
            db.execSQL("DROP TABLE IF EXISTS 'ad_error'");
            db.execSQL("DROP TABLE IF EXISTS 'ad_download'");
            db.execSQL("DROP TABLE IF EXISTS 'ad_fail'");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop runs once per version step. From 1 to 3, step 1 runs case 1, falls into case 2
        // and breaks, and then step 2 runs case 2 again. IF NOT EXISTS makes that repeat harmless.
        // From 2 to 3, only ad_fail is created. These statements are not wrapped in a try, so a
        // failure reaches whoever opened the database.
        for (int version = oldVersion; version < newVersion; version++) {
            switch (version) {
                case 1:
                    db.execSQL("CREATE TABLE IF NOT EXISTS ad_stat(id TEXT, content TEXT )");
                    db.execSQL("CREATE TABLE IF NOT EXISTS ad_error(key TEXT ,value TEXT )");
                    db.execSQL("CREATE TABLE IF NOT EXISTS ad_download(_id integer primary key autoincrement not null, type integer, uniqueId TEXT, downloadId integer, downloadUrl TEXT, path TEXT, state integer, downloadTime integer, startDownloadUrl TEXT, downloadedUrl TEXT, startInstallUrl TEXT, installedUrl TEXT )");
                    // falls through: version 1 also needs the version 2 table
                case 2:
                    db.execSQL("CREATE TABLE IF NOT EXISTS ad_fail(format INTEGER ,placement_id TEXT ,adsource_id TEXT ,date_time TEXT ,hour_time TEXT ,placement_hour_request INTEGER ,source_hour_request INTEGER , source_hour_show INTEGER)");
                    break;
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade keeps no data: all five tables are dropped and rebuilt empty under the newer
        // schema.
        dropTable(db);
        onCreate(db);
    }
}
