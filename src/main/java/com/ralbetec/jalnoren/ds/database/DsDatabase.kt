/*
 * Room database at schema version 2 with only the log table. Its LogDao is created lazily, so the
 * generated createLogDao runs once per database instance.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.ralbetec.jalnoren.ds.database.dao.LogDao
import com.ralbetec.jalnoren.ds.database.data.LogData

@Database(
    entities = [LogData::class],
    version = 2,
    exportSchema = false
)
abstract class DsDatabase : RoomDatabase() {
    val logDao by lazy {
        createLogDao()
    }

    abstract fun createLogDao(): LogDao
}
