package com.ralbetec.android.db;

import android.database.sqlite.SQLiteDatabase;

import com.ralbetec.android.db.bean.DBConfig;
import com.ralbetec.android.db.table.port.IDatabaseListener;

import java.util.List;

/**
 * One database file holding a table per stored class (its fields as columns, lower-case names).
 */
public interface IDatabase {
    void setDatabaseListener(IDatabaseListener listener);

    SQLiteDatabase getSQLDatabase();

    DBConfig getConfig();

    void setConfig(DBConfig config);

    /**
     * Inserts the object; a row with the same unique column value is replaced.
     */
    boolean save(Object object);

    /**
     * Rows of the class matching the where clause (with ? arguments); "" or null for all rows.
     */
    <T> List<T> find(Class<T> clazz, String where, String... whereArgs);

    /**
     * Deletes the rows of the class matching the where clause; returns how many.
     */
    int deleteAll(Class<?> clazz, String where, String... whereArgs);
}
