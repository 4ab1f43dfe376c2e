/*
 * Base class for data-access objects. It holds the shared BaseDBHelper, opens the encrypted
 * database with the helper's key, and can turn a class's public fields into a CREATE TABLE
 * statement.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base;

import java.lang.reflect.Field;

import net.sqlcipher.database.SQLiteDatabase;

public class BaseDao {

    protected BaseDBHelper mHelper;

    protected BaseDao(BaseDBHelper helper) {
        mHelper = helper;
    }

    /**
     * Only public fields are used, inherited ones included, and the table is named after the
     * class's simple name. Fields of any type other than String, int, long, double or float add
     * nothing. For example, public String name and int count give "create table if not exists X
     * (_id integer primary key autoincrement not null,name text,count integer);". deleteCharAt
     * drops the trailing comma, which is the one after the _id column when no field maps.
     */
    protected static String createTable(Class clz) {
        StringBuilder s = new StringBuilder();
        s.append("create table if not exists " + clz.getSimpleName() + " (");
        s.append("_id integer primary key autoincrement not null,");
        for (Field field : clz.getFields()) {
            if (field.getName().equals("_id")) {
                continue;
            }
            String typeString = field.getType().getSimpleName();
            String mainSql = "";
            if (typeString.equals("String")) {
                mainSql = field.getName() + " text,";
            } else if (typeString.equals("int") || typeString.equals("long")) {
                mainSql = field.getName() + " integer,";
            } else if (typeString.equals("double") || typeString.equals("float")) {
                mainSql = field.getName() + " real,";
            }
            s.append(mainSql);
        }
        s.deleteCharAt(s.length() - 1);
        s.append(");");
        return s.toString();
    }

    /**
     * Both openers lock on this DAO instance and return null when opening fails, for example when
     * the helper could not be built or the key does not match, so callers must check for null.
     */
    protected synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = null;
        try {
            database = mHelper.getReadableDatabase(mHelper.getDbKey());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return database;
    }

    protected synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = null;
        try {
            database = mHelper.getWritableDatabase(mHelper.getDbKey());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return database;
    }

}
