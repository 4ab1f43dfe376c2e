/*
 * Maps plain objects to rows of one SQLite file by reflection. columns() picks the storable
 * fields, and ensureTable() issues one CREATE statement per table name. save, find and deleteAll
 * then insert, read and delete through a helper that is opened on first use. The helper and the
 * set of known tables belong to the current DBConfig, and setConfig drops both. Values pass
 * through putValue and readValue, which must agree with the type mapping in sqlType.
 */
package com.ralbetec.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.db.annotation.Column;
import com.ralbetec.android.db.bean.DBConfig;
import com.ralbetec.android.db.table.port.IDatabaseListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * SQLite database of stored classes: the table of a class is its simple name, its columns are its
 * int, long, float, double, boolean and String fields (names in lower case) after an "id" key.
 * Tables are made on first use.
 */
public class DatabaseImpl implements IDatabase {
    /**
     * Used until setConfig gets a config with a non-empty name; DatabaseManager sets one for each
     * module right after construction.
     */
    private DBConfig config = new DBConfig(Constant.DEFAULT_DATABASE_TAG + Constant.DB_NAME_SUFFIX, 1);
    private IDatabaseListener listener;
    private SQLiteOpenHelper helper;
    /**
     * Table names already created in the open file, so ensureTable issues CREATE only on the first
     * use of each class.
     */
    private final Set<String> knownTables = new HashSet<>();

    @Override
    public void setDatabaseListener(IDatabaseListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized SQLiteDatabase getSQLDatabase() {
        if (helper == null) {
            // Made lazily, so the context is read only when the database is first used. Versions
            // below 1 are raised to 1 because SQLiteOpenHelper rejects them: a DBConfig with
            // version 0 opens as version 1.
            helper = new SQLiteOpenHelper(BBModuleManager.getContext(), config.getDbName(), null,
                    Math.max(1, config.getVersion())) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The listener field is read when the callback runs, so a listener set after
                    // the helper exists is still called.
                    if (listener != null) {
                        listener.onCreate(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    if (listener != null) {
                        listener.onUpgrade(db, oldVersion, newVersion);
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    @Override
    public DBConfig getConfig() {
        return config;
    }

    @Override
    public synchronized void setConfig(DBConfig config) {
        // A null config or an empty name is ignored, and the old file stays open.
        if (config != null && !TextUtils.isEmpty(config.getDbName())) {
            this.config = config;
            if (helper != null) {
                // Closing the helper and clearing knownTables makes the next call open the new
                // file and create its tables there.
                helper.close();
                helper = null;
                knownTables.clear();
            }
        }
    }

    @Override
    public boolean save(Object object) {
        if (object == null) {
            return false;
        }
        // Creates the table first, so saving the first object of a class needs no setup.
        SQLiteDatabase db = ensureTable(object.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(object.getClass())) {
                // The id column is never written, so SQLite assigns it. Under CONFLICT_REPLACE,
                // saving a value already held in a UNIQUE column deletes the old row and inserts
                // the new one with a fresh id.
                putValue(values, columnName(field), field.get(object));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        // insertWithOnConflict returns -1 when the insert fails, which gives false.
        return db.insertWithOnConflict(tableName(object.getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public <T> List<T> find(Class<T> clazz, String where, String... whereArgs) {
        SQLiteDatabase db = ensureTable(clazz);
        List<T> list = new ArrayList<>();
        // An empty or null where reads every row, and the args are dropped with it since there is
        // no ? for them.
        try (Cursor cursor = db.query(tableName(clazz), null, TextUtils.isEmpty(where) ? null : where,
                TextUtils.isEmpty(where) ? null : whereArgs, null, null, null)) {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                // Each row needs a no-argument constructor that can be called here; a reflective
                // failure becomes the IllegalArgumentException below.
                T item = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    // A field with no column (index -1) or a NULL cell keeps the value the
                    // constructor gave it, for example 0 for an int.
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create rows of " + clazz.getName(), e);
        }
        return list;
    }

    @Override
    public int deleteAll(Class<?> clazz, String where, String... whereArgs) {
        SQLiteDatabase db = ensureTable(clazz);
        // An empty or null where deletes every row of the table.
        return db.delete(tableName(clazz), TextUtils.isEmpty(where) ? null : where,
                TextUtils.isEmpty(where) ? null : whereArgs);
    }

    private synchronized SQLiteDatabase ensureTable(Class<?> clazz) {
        SQLiteDatabase db = getSQLDatabase();
        String table = tableName(clazz);
        // add returns true only for a name not seen since the helper was opened. IF NOT EXISTS
        // leaves a table already in the file as it is, so its columns stay as first created, and
        // find skips fields that have no column.
        if (knownTables.add(table)) {
            // For CommentConfigBean this builds a table commentconfigbean with id INTEGER PRIMARY
            // KEY AUTOINCREMENT, then commenttimes INTEGER and commentindexlist TEXT, then
            // starttime INTEGER and endtime INTEGER from BaseBean.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(clazz)) {
                sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                // @Column(nullable = false) adds NOT NULL and unique = true adds UNIQUE; a field
                // without @Column gets neither.
                if (column != null && !column.nullable()) {
                    sql.append(" NOT NULL");
                }
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static String tableName(Class<?> clazz) {
        return clazz.getSimpleName().toLowerCase(Locale.US);
    }

    private static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to, but not including, Object, so inherited fields are columns
        // too and come after the class's own fields.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field named id, in any case, is left out because id is the generated key.
                // Fields whose type sqlType does not map, such as lists, are not stored.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null || "id".equalsIgnoreCase(field.getName())) {
                    continue;
                }
                // Lets save and find read and write private fields.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            // Booleans are stored as INTEGER 1 or 0; putValue writes them that way and readValue
            // turns non-zero back into true.
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        // null marks a type as not storable; columns() relies on this to skip the field.
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            // A null written into a NOT NULL column makes the insert fail, so save returns false.
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else {
            // Only Strings reach this branch, since columns() admits no other remaining type.
            values.put(key, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        // Only String fields remain at this point, and they get back the text putValue stored.
        return cursor.getString(index);
    }
}
