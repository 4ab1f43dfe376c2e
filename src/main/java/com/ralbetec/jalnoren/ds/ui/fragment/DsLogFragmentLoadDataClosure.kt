/*
 * Builds a SQL query over the log table in which each selected label adds a LIKE match, all joined
 * with "or", and runs it through the log DAO in the calling coroutine. It then launches the
 * display step on the main dispatcher, passing the rows in an AtomicReference.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import androidx.sqlite.db.SimpleSQLiteQuery

import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Queries the log table, filtered by the selected labels, and hands the result to the main thread.
 */
internal class DsLogFragmentLoadDataClosure(val mLogFragment: DsLogFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val querySQL = StringBuilder(" SELECT * FROM log ")
        val queryArgs = ArrayList<Any>()
        // With filtering off, or no label selected, no WHERE clause is added and every row comes
        // back.
        if (mLogFragment.isFilter) {
            var isFristWhere = true
            mLogFragment.mLabelAdapter.list.forEachIndexed { index, t ->
                with(t as LabelAdapter.LabelData) {
                    if (isSelected) {
                        // The first selected label opens the WHERE clause and each later one is
                        // joined with "or", so a row matching any selected label is returned.
                        if (isFristWhere) {
                            querySQL.append(" WHERE ")
                            isFristWhere = false
                        } else {
                            querySQL.append(" or ")
                        }
                        // The name is bound as a parameter rather than spliced into the SQL, so
                        // name "net" gives "%net%", a substring match.
                        val pattern = "%$name%"
                        if (isTypeLabel) {
                            querySQL.append("type like ?")
                            queryArgs.add(pattern)
                        } else {
                            // Four placeholders need four copies of the pattern, which keeps the
                            // argument count equal to the placeholder count; one type label plus
                            // one other label gives five arguments.
                            querySQL.append("type like ? or tag like ? or subTags like ? or msgs like ?")
                            queryArgs.add(pattern)
                            queryArgs.add(pattern)
                            queryArgs.add(pattern)
                            queryArgs.add(pattern)
                        }
                    }
                }
            }
        }
        val logDatas = AtomicReference<List<Any>?>()
        logDatas.set(DsDatabaseManager.db.logDao.find(SimpleSQLiteQuery(querySQL.toString(), queryArgs.toTypedArray())))
        // The query above runs on whatever dispatcher invoked this closure, and the main-thread
        // display starts only after it returns.
        GlobalScope.launch(Dispatchers.Main, block = DsLogFragmentShowDataClosure(mLogFragment, logDatas))
    }
}
