package com.ralbetec.android.db;

import android.text.TextUtils;

import com.ralbetec.android.db.bean.DBConfig;
import com.ralbetec.android.db.table.port.IDatabaseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The databases of the modules: initModule opens the database file of a module
 * ("<module>.db"); stored classes live in the last database opened (the default one when none
 * was). where(...).find(Class) reads rows.
 */
public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private final Map<String, IDatabase> databases = new LinkedHashMap<>();
    private IDatabase current;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized IDatabase initModule(String moduleName, IDatabaseListener listener) {
        String name = TextUtils.isEmpty(moduleName) ? Constant.DEFAULT_DATABASE_TAG : moduleName;
        IDatabase database = databases.get(name);
        if (database == null) {
            database = new DatabaseImpl();
            database.setConfig(new DBConfig(name + Constant.DB_NAME_SUFFIX, 1));
            database.setDatabaseListener(listener);
            databases.put(name, database);
        }
        current = database;
        return database;
    }

    public synchronized IDatabase getIDatabaseForClass(Class<?> clazz) {
        if (current == null) {
            initModule(Constant.DEFAULT_DATABASE_TAG, null);
        }
        return current;
    }

    public static Query where(String where, String... whereArgs) {
        return new Query(where, whereArgs);
    }

    /**
     * A where clause waiting for the class whose rows it reads.
     */
    public static final class Query {
        private final String where;
        private final String[] whereArgs;

        Query(String where, String[] whereArgs) {
            this.where = where;
            this.whereArgs = whereArgs;
        }

        public <T> List<T> find(Class<T> clazz) {
            IDatabase database = getInstance().getIDatabaseForClass(clazz);
            return database == null ? new ArrayList<T>() : database.find(clazz, where, whereArgs);
        }
    }
}
