/*
 * Supplies Room with the open helper, invalidation tracker and DAO for the log database.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the single log table and
 * forwards lifecycle events to registered callbacks. The delegate then hands the result to the
 * configured SQLite helper factory. clearAllTables and the lazily built LogDao_Impl both work
 * through this same database instance.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ralbetec.jalnoren.ds.database.dao.LogDao
import com.ralbetec.jalnoren.ds.database.dao.LogDao_Impl

/**
 * The Room database class that Room.databaseBuilder looks up for DsDatabase (what Room's
 * annotation processor would generate; written by hand, as the processor does not run in this
 * build): schema version 2, one table "log" holding LogData.
 */
class DsDatabase_Impl : DsDatabase() {
    /**
     * Built on the first createLogDao call and reused afterwards, so every caller shares one DAO
     * per database instance.
     */
    private val logDaoImpl by lazy { LogDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The version is 2. When Room needs a migration it has no path for and destructive
        // migration is allowed, it calls dropAllTables and then createAllTables.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_LOG)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `log`")
                // Callbacks hear of the destructive migration after the table is gone, while the
                // database is still open inside the migration.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // mDatabase must be set and the invalidation tracker set up before user callbacks run,
            // so that queries issued from onOpen work and are tracked.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Reports every existing schema as valid, so an existing log table is used as it is.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        // config.name is passed through as is; a null name gives an in-memory database.
        val openConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(openConfig)
    }

    /**
     * Only the log table is observed, and there are no shadow tables or views. Writes through Room
     * to log notify observers of that table.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), "log")

    /**
     * Must run off the main thread. The delete happens in a transaction opened through the
     * database itself, so the invalidation tracker sees it, and a failure leaves the rows in
     * place.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `log`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun createLogDao(): LogDao = logDaoImpl

    private companion object {
        const val IDENTITY_HASH = "ds_log_v2"
        /**
         * Columns match the ones LogDao_Impl binds and reads. Booleans are stored as INTEGER 0 or
         * 1, and IF NOT EXISTS lets createAllTables run on a file that already has the table.
         */
        const val CREATE_LOG = "CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`time` INTEGER NOT NULL, `type` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTags` TEXT NOT NULL, " +
            "`msgs` TEXT NOT NULL, `isUnfold` INTEGER NOT NULL, `isDecryptionDisplay` INTEGER NOT NULL, " +
            "`isFormatting` INTEGER NOT NULL, `netData` TEXT NOT NULL, `netId` TEXT NOT NULL)"
    }
}
