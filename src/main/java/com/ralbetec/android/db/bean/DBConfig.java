/*
 * Carries a database's file name and version; version starts at 1 and dbName stays null unless
 * set.
 */
package com.ralbetec.android.db.bean;

/**
 * Name and version of one database file.
 */
public class DBConfig {
    /**
     * DatabaseImpl.setConfig ignores a config whose name is null or empty.
     */
    private String dbName;
    /**
     * DatabaseImpl raises a version below 1 to 1 when it opens the file.
     */
    private int version = 1;

    public DBConfig() {
    }

    public DBConfig(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
