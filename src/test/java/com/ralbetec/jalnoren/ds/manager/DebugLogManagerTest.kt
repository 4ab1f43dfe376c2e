package com.ralbetec.jalnoren.ds.manager

import android.view.View
import android.widget.EditText
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.DsConsoleTestKit
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.menu
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.openConsole
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.rowTexts
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.waitFor
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A log line of a debug build goes through the log manager's interceptor into the console's log
 * database, and the console's log page lists it; a searched word narrows the list to the logs
 * holding it.
 */
@RunWith(RobolectricTestRunner::class)
class DebugLogManagerTest {

    @Test
    fun aLogIsStoredAndListed() {
        DsConsoleTestKit.startInDebug()
        LogUtil.i("ds-test", "hello console")
        LogUtil.i("ds-test", "other line")
        var stored = listOf<LogData>()
        waitFor {
            stored = runBlocking { withContext(Dispatchers.IO) { DsDatabaseManager.db.logDao.queryAll() } }
            stored.any { "hello console" in it.msgs }
        }
        assertEquals(1, stored.count { "hello console" in it.msgs })

        val console = openConsole()
        menu(console, "所有日志")
        waitFor { rowTexts(console).any { "other line" in it } }
        assertTrue(rowTexts(console).toString(), rowTexts(console).any { "hello console" in it } && rowTexts(console).any { "other line" in it })

        // a searched word becomes a selected label: only the logs holding it stay listed
        console.findViewById<EditText>(R.id.etSearch).setText("hello")
        console.findViewById<View>(R.id.ibSearch).performClick()
        waitFor { rowTexts(console).none { "other line" in it } }
        assertTrue(rowTexts(console).toString(), rowTexts(console).any { "hello console" in it })
        assertTrue(rowTexts(console).toString(), rowTexts(console).none { "other line" in it })
    }
}
