/*
 * Drives one request through NetworkManager's logging controller, cast to ILoggingListener:
 * onStart with a URL and start time, then onEnd on the same object after its state and
 * timeConsuming were changed. It then reads all log rows off the IO dispatcher and keeps only the
 * net-log type. The test waits until exactly one such row holds the end's timeConsuming, which
 * shows that the end updated the start's row instead of adding a second one. Last, it opens the
 * console, picks the menu entry given, and looks for the request's URL among the row texts.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingController
import com.ralbetec.jalnoren.bbnetwork.logging.ILoggingListener
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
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
 * A request the network's logging interceptor reports is stored when it starts, its row is
 * updated with the finished request when it ends, and the console lists it by its URL.
 */
@RunWith(RobolectricTestRunner::class)
class NetLogManagerTest {

    @Test
    fun aRequestIsStoredThenUpdatedAndListed() {
        DsConsoleTestKit.startInDebug()
        val logging = NetworkManager.getInstance().loggingController as ILoggingListener
        val request = NetLogging().apply {
            url = "http://127.0.0.1/ds/test?id=1"
            startTime = 1000L
        }
        logging.onStart(request)
        // The NetLogging instance passed to onStart is changed in place, so onEnd gets that same
        // object with a SUCCESS state and a timeConsuming of 25.
        request.state = ILoggingController.LoggingState.SUCCESS
        request.timeConsuming = 25L
        logging.onEnd(request)

        var rows = listOf<LogData>()
        waitFor {
            rows = runBlocking { withContext(Dispatchers.IO) { DsDatabaseManager.db.logDao.queryAll() } }
                .filter { it.type == LogData.LogType.NetLogType }
            // The wait ends only when one net-log row exists and it already shows 25; a row still
            // in its start state keeps the wait going, and so would a second row.
            rows.singleOrNull()?.netLogging?.timeConsuming == 25L
        }
        assertEquals(1, rows.size)
        assertEquals(25L, rows.single().netLogging.timeConsuming)

        val console = openConsole()
        menu(console, "所有日志")
        waitFor { "http://127.0.0.1/ds/test" in rowTexts(console) }
        // The failure message prints every row text, so a miss shows what the console did list.
        assertTrue(rowTexts(console).toString(), "http://127.0.0.1/ds/test" in rowTexts(console))
    }
}
