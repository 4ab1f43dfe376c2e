/*
 * Owns one process-wide DsDatabase, built lazily from the app context the first time db is read.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ralbetec.jalnoren.base.BBHelper

object DsDatabaseManager {
    private const val DB_NAME = "debugSystem.db"

    /**
     * No migrations are passed to the builder, so opening a file with an older schema drops and
     * recreates the tables.
     */
    val db by lazy {
        Room.databaseBuilder(BBHelper.getAppContext(), DsDatabase::class.java, DB_NAME)
            .addCallback(CreatedCallBack)
            .fallbackToDestructiveMigration()
            .build()
    }

    private object CreatedCallBack : RoomDatabase.Callback() {
        /**
         * Runs only when the database file is first created, and applies each entry of MIGRATIONS
         * to the fresh schema.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            for (migration in MIGRATIONS){
                migration.migrate(db)
            }
        }
    }


    /**
     * Initialised with the object, before db can be read, so onCreate always sees this array.
     */
    private val MIGRATIONS = arrayOf(
        Migration1
    )

    private object Migration1 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }
}
