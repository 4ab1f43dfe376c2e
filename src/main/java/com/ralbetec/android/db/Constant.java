/*
 * Shared names and keys for the database module: the preference file, the module tag, the version
 * key, the config file name and suffixes, the schema table and its columns, and the module version
 * number.
 */
package com.ralbetec.android.db;

public class Constant {
    public static final String AES = "AES";
    public static final String DEFAULT_DATABASE_SPF_NAME = "bb_database_spf";
    public static final String DEFAULT_DATABASE_TAG = "bb_database";
    public static final String BB_DATABASE_VERSION = "bb_database_version";
    public static final String MODULE_BELONG_TO_TABLE_GENERAL_FLAG = "general";
    public static final String CONFIGURATION_FILE_NAME = "dbconfig.xml";
    public static final String CONFIGURATION_FILE_SUFFIX = ".xml";
    public static final String DB_NAME_SUFFIX = ".db";
    public static final String TABLE_SCHEMA_NAME = "tableschema";
    public static final String TABLE_SCHEMA_COLUMN_TABLE_NAME = "tablename";
    public static final String TABLE_SCHEMA_COLUMN_TABLE_TYPE = "tabletype";

    /**
     * BBDatabase.getModuleVersion reports this value.
     */
    public static final int MODULE_VERSION = 10000;
}
