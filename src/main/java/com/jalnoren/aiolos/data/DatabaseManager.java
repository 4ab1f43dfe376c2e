/*
 * Keeps the user_active table in an SQLite file and moves its rows in and out as UserActiveBean
 * objects. init opens the file once on ThreadPoolHolder's pool, then runs every DbReadyCallback
 * that registered while it was closed. Every read and write method is synchronized on the instance
 * and treats a null db as not open: inserts report failure, queryAll returns an empty list,
 * deleteAll reports 0 rows, and update and deleteItems do nothing. update finds rows by session id
 * alone, while deleteItems matches session id and creation time together.
 */
package com.jalnoren.aiolos.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnoren.aiolos.interfaces.BatchInsertCallback;
import com.jalnoren.aiolos.interfaces.DbCallback;
import com.jalnoren.aiolos.interfaces.DbReadyCallback;
import com.jalnoren.aiolos.interfaces.InsertCallback;
import com.jalnoren.aiolos.pojo.UserActiveBean;
import com.jalnoren.aiolos.util.ThreadPoolHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's database of user-activity rows (one per session and foreground stretch), kept until the
 * device register report has posted them. Opened on the SDK's pool; until then it is not ready and
 * callers wait (registerReadyCallback) or keep their rows in memory.
 */
public class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private static final String TABLE = "user_active";
    /**
     * Written on the pool thread and read by callers on other threads, so it is volatile; it stays
     * null until getWritableDatabase returns.
     */
    private volatile SQLiteDatabase db;
    /**
     * Guarded by its own lock rather than the instance lock, and drained exactly once, after the
     * database is open.
     */
    private final List<DbReadyCallback> readyCallbacks = new ArrayList<>();

    public static DatabaseManager getInstance() {
        return instance;
    }

    public void init(final Context context) {
        // Skips only when the open has already finished; until then each call queues another open
        // task.
        if (db != null) {
            return;
        }
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Version 1 with an empty onUpgrade, so the table is created only when the file is
                // first made.
                SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "aiolos.db", null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase database) {
                        database.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
                                + " create_date INTEGER, is_update INTEGER, seconds INTEGER, total_seconds INTEGER)");
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                    }
                };
                // Creates or opens the file and runs onCreate the first time, all on the pool
                // thread rather than the caller's.
                db = helper.getWritableDatabase();
                List<DbReadyCallback> callbacks;
                // db is set before this lock is taken, so a callback registered earlier is in the
                // copy and one registered later sees db set and runs at once; each callback runs
                // exactly once, outside the lock.
                synchronized (readyCallbacks) {
                    callbacks = new ArrayList<>(readyCallbacks);
                    readyCallbacks.clear();
                }
                for (DbReadyCallback callback : callbacks) {
                    callback.onDbReady();
                }
            }
        });
    }

    public boolean isNotReady() {
        return db == null;
    }

    public void registerReadyCallback(DbReadyCallback callback) {
        synchronized (readyCallbacks) {
            if (db == null) {
                readyCallbacks.add(callback);
                return;
            }
        }
        // Runs on the caller's thread when the database is already open, and on the pool thread
        // otherwise.
        callback.onDbReady();
    }

    private ContentValues toValues(UserActiveBean bean) {
        ContentValues values = new ContentValues();
        values.put("session_id", bean.getSessionID());
        values.put("create_date", bean.getCreateDate());
        values.put("is_update", bean.getIsUpdate());
        values.put("seconds", bean.getSeconds());
        values.put("total_seconds", bean.getTotalSeconds());
        return values;
    }

    public synchronized void insert(UserActiveBean bean, InsertCallback callback) {
        // SQLiteDatabase.insert returns -1 on error, and a closed database is counted as -1 too;
        // the callback runs while the instance lock is held.
        long row = db == null ? -1 : db.insert(TABLE, null, toValues(bean));
        if (row == -1) {
            callback.onFailure();
        } else {
            callback.onSuccess();
        }
    }

    public synchronized void batchInsert(List<UserActiveBean> beans, BatchInsertCallback callback) {
        if (db == null) {
            callback.onFailure();
            return;
        }
        int inserted = 0;
        // All inserts commit together; inserted counts only rows whose insert did not return -1,
        // so three beans with one failure give onSuccess(2, now).
        db.beginTransaction();
        try {
            for (UserActiveBean bean : beans) {
                if (db.insert(TABLE, null, toValues(bean)) != -1) {
                    inserted++;
                }
            }
            // If the loop throws, this is skipped, endTransaction rolls back, and no callback
            // runs.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        callback.onSuccess(inserted, System.currentTimeMillis());
    }

    /** Updates the newest row of the bean's session. */
    public synchronized void update(UserActiveBean bean) {
        if (db == null) {
            return;
        }
        // The subquery picks the session's highest id, so only its newest row changes; all five
        // columns are overwritten, and nothing happens when the session has no rows.
        db.update(TABLE, toValues(bean), "id = (SELECT MAX(id) FROM " + TABLE + " WHERE session_id = ?)",
                new String[]{bean.getSessionID()});
    }

    public synchronized List<UserActiveBean> queryAll() {
        List<UserActiveBean> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        // Ordered by id, which is insertion order, and columns are looked up by name.
        Cursor cursor = db.query(TABLE, null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                UserActiveBean bean = new UserActiveBean();
                bean.setSessionID(cursor.getString(cursor.getColumnIndexOrThrow("session_id")));
                bean.setCreateDate(cursor.getLong(cursor.getColumnIndexOrThrow("create_date")));
                bean.setIsUpdate(cursor.getInt(cursor.getColumnIndexOrThrow("is_update")));
                bean.setSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("seconds")));
                bean.setTotalSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("total_seconds")));
                list.add(bean);
            }
        } finally {
            // Closed in finally, so the cursor is released even when a read throws.
            cursor.close();
        }
        return list;
    }

    /** Deletes the rows of the given beans (same session and creation time). */
    public synchronized void deleteItems(List<UserActiveBean> beans) {
        if (db == null) {
            return;
        }
        for (UserActiveBean bean : beans) {
            // Every row with that session and creation time is deleted, duplicates included; the
            // long is passed as its decimal text.
            db.delete(TABLE, "session_id = ? AND create_date = ?",
                    new String[]{bean.getSessionID(), String.valueOf(bean.getCreateDate())});
        }
    }

    public synchronized void deleteAll(DbCallback callback) {
        // A null where clause deletes all rows and returns how many there were.
        long rows = db == null ? 0 : db.delete(TABLE, null, null);
        callback.onResult(rows);
    }
}
