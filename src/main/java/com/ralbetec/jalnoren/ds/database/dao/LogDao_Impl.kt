/*
 * Reads and writes LogData rows in the log table through a RoomDatabase. Inserts and deletes go
 * through Room's entity adapters, updates through compiled statements, and reads through cursors
 * mapped by read. Every write is wrapped in inTransaction. The suspend calls switch to the IO
 * dispatcher, while the others run and block on the caller's thread.
 */
package com.ralbetec.jalnoren.ds.database.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.ralbetec.jalnoren.ds.database.data.LogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * LogDao over Room's database (what Room's annotation processor would generate; written by hand):
 * the queries of LogDao, values bound as parameters; suspend calls run on the IO dispatcher.
 */
class LogDao_Impl(private val db: RoomDatabase) : LogDao {

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns the next id. A
     * LogData with id 0 gets a fresh id, one with id 5 is stored as 5, and OR ABORT makes a
     * duplicate id throw a constraint error.
     */
    private val insertLog = object : EntityInsertionAdapter<LogData>(db) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `log` (`id`,`time`,`type`,`tag`,`subTags`,`msgs`,`isUnfold`,`isDecryptionDisplay`," +
                "`isFormatting`,`netData`,`netId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        // Indices 1 to 11 follow the column list in createQuery. Booleans are bound as 1 or 0,
        // matching the INTEGER columns.
        override fun bind(stmt: SupportSQLiteStatement, value: LogData) {
            stmt.bindLong(1, value.id.toLong())
            stmt.bindLong(2, value.time)
            stmt.bindString(3, value.type)
            stmt.bindString(4, value.tag)
            stmt.bindString(5, value.subTags)
            stmt.bindString(6, value.msgs)
            stmt.bindLong(7, if (value.isUnfold) 1 else 0)
            stmt.bindLong(8, if (value.isDecryptionDisplay) 1 else 0)
            stmt.bindLong(9, if (value.isFormatting) 1 else 0)
            stmt.bindString(10, value.netData)
            stmt.bindString(11, value.netId)
        }
    }

    /**
     * Only the id is bound, so rows are matched by id alone, and the other fields of the passed
     * LogData do not matter.
     */
    private val deleteLog = object : EntityDeletionOrUpdateAdapter<LogData>(db) {
        override fun createQuery(): String = "DELETE FROM `log` WHERE `id` = ?"

        override fun bind(stmt: SupportSQLiteStatement, value: LogData) {
            stmt.bindLong(1, value.id.toLong())
        }
    }

    /**
     * Runs on the calling thread through find and returns rows in SQLite's scan order.
     */
    override fun queryAll(): MutableList<LogData> = find(SimpleSQLiteQuery("SELECT * FROM log"))

    /**
     * Returns the new row id; if the insert throws, the transaction rolls back.
     */
    override suspend fun save(log: LogData): Long = withContext(Dispatchers.IO) {
        inTransaction { insertLog.insertAndReturnId(log) }
    }

    /**
     * Ids come back in argument order. All inserts share one transaction, so one failing row rolls
     * back the whole batch.
     */
    override suspend fun save(vararg log: LogData): MutableList<Long> = withContext(Dispatchers.IO) {
        inTransaction { insertLog.insertAndReturnIdsList(log).toMutableList() }
    }

    /**
     * Without ORDER BY this reads the time of the first row SQLite returns, and 0 when the table
     * is empty.
     */
    override suspend fun getFirstLogTime(): Long = withContext(Dispatchers.IO) {
        queryLong("SELECT time FROM log LIMIT 1")
    }

    /**
     * Returns the largest time, or 0 when the table is empty.
     */
    override suspend fun getLastLogTime(): Long = withContext(Dispatchers.IO) {
        queryLong("SELECT time FROM log order by time desc LIMIT 1")
    }

    /**
     * Both bounds are inclusive, so with start 1000 and end 2000, rows at exactly 1000 and 2000
     * are returned. Results are in ascending time order and capped at 50000 rows.
     */
    override suspend fun getLogByFilter(startTime: Long, endTime: Long): MutableList<LogData> = withContext(Dispatchers.IO) {
        find(SimpleSQLiteQuery("SELECT * FROM log WHERE time >= ? AND time <= ?  order by time asc LIMIT 50000", arrayOf<Any>(startTime, endTime)))
    }

    /**
     * Only rows matching time, type and netId together are changed. use closes the statement after
     * the transaction ends, even if the update throws.
     */
    override fun updateNetData(netId: String, time: Long, type: String, netData: String) {
        db.assertNotSuspendingTransaction()
        val stmt = db.compileStatement("UPDATE log SET netData=? WHERE time=? and type=? and netId=?")
        stmt.bindString(1, netData)
        stmt.bindLong(2, time)
        stmt.bindString(3, type)
        stmt.bindString(4, netId)
        stmt.use { inTransaction { it.executeUpdateDelete() } }
    }

    /**
     * Each entity is deleted by id in one transaction; ids not present are simply skipped.
     */
    override fun delete(vararg log: LogData) {
        inTransaction { deleteLog.handleMultiple(log) }
    }

    override fun deleteAll() {
        inTransaction { db.compileStatement("DELETE FROM log").use { it.executeUpdateDelete() } }
    }

    /**
     * Must not be called inside a suspending transaction. The cursor is closed by use even when
     * read throws, and an empty result gives an empty list.
     */
    override fun find(sql: SupportSQLiteQuery): MutableList<LogData> {
        db.assertNotSuspendingTransaction()
        return db.query(sql).use { cursor ->
            val list = mutableListOf<LogData>()
            while (cursor.moveToNext()) {
                list.add(read(cursor))
            }
            list
        }
    }

    /**
     * Returns 0 both when there is no row and when the first column is NULL.
     */
    private fun queryLong(sql: String): Long = db.query(SimpleSQLiteQuery(sql)).use { c ->
        if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else 0L
    }

    /**
     * setTransactionSuccessful is reached only if block returns, so a throw makes endTransaction
     * roll back. Nested calls join an outer transaction, and a failure in any of them rolls back
     * all of them.
     */
    private fun <R> inTransaction(block: () -> R): R {
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** A row as LogData; a column the query did not select keeps the field's default. */
    private fun read(c: Cursor): LogData = LogData().apply {
        // null both for a column the cursor lacks and for a NULL value, so in either case the
        // field keeps its default.
        fun col(name: String) = c.getColumnIndex(name).takeIf { it >= 0 && !c.isNull(it) }
        col("id")?.let { id = c.getInt(it) }
        col("time")?.let { time = c.getLong(it) }
        col("type")?.let { type = c.getString(it) }
        col("tag")?.let { tag = c.getString(it) }
        col("subTags")?.let { subTags = c.getString(it) }
        col("msgs")?.let { msgs = c.getString(it) }
        col("isUnfold")?.let { isUnfold = c.getInt(it) != 0 }
        col("isDecryptionDisplay")?.let { isDecryptionDisplay = c.getInt(it) != 0 }
        col("isFormatting")?.let { isFormatting = c.getInt(it) != 0 }
        col("netData")?.let { netData = c.getString(it) }
        col("netId")?.let { netId = c.getString(it) }
    }
}
