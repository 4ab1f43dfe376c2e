/*
 * Room DAO for the log table. It inserts rows, reads all rows or a time range, rewrites a network
 * row's netData, deletes rows and runs raw queries.
 */
package com.ralbetec.jalnoren.ds.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.ralbetec.jalnoren.ds.database.data.LogData

@Dao
interface LogDao {
    /**
     * This method is not suspend, so Room rejects it on the main thread unless the builder allows
     * main-thread queries.
     */
    @Query("SELECT * FROM log")
    fun queryAll(): MutableList<LogData>

    /**
     * Returns the rowid Room assigned to the inserted row.
     */
    @Insert
    suspend fun save(log: LogData): Long

    @Insert
    suspend fun save(vararg log: LogData): MutableList<Long>

    /**
     * Without ORDER BY, SQLite returns whichever row it reads first, which is not necessarily the
     * smallest time.
     */
    @Query("SELECT time FROM log LIMIT 1")
    suspend fun getFirstLogTime(): Long

    @Query("SELECT time FROM log order by time desc LIMIT 1")
    suspend fun getLastLogTime(): Long

    /**
     * Both bounds are inclusive, results are sorted by ascending time, and at most 50000 rows are
     * returned.
     */
    @Query("SELECT * FROM log WHERE time >= :startTime AND time <= :endTime  order by time asc LIMIT 50000")
    suspend fun getLogByFilter(startTime:Long, endTime:Long): MutableList<LogData>

    /**
     * Only rows matching all three of netId, time and type receive the new netData.
     */
    @Query("UPDATE log SET netData=:netData WHERE time=:time and type=:type and netId=:netId")
    fun updateNetData(netId:String,time:Long,type:String, netData:String)

    @Delete
    fun delete(vararg log: LogData)

    @Query("DELETE FROM log")
    fun deleteAll()

    @RawQuery()
    fun find(sql: SupportSQLiteQuery): MutableList<LogData>

}
