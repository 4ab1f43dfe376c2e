/*
 * Test helpers that feed the debug system by hand: one opens DsHomeActivity from a given activity,
 * and others push a network log or a freshly built message log straight into the DebugSystemConfig
 * collections.
 */
package com.ralbetec.jalnoren.ds

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.ds.data.MessageLog
import com.ralbetec.jalnoren.ds.data.NetWorkLog
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity

/**
 * <pre>
 * Desc:   测试代码
 * </pre>
 */
object DebugTest {

    fun testShowDatabaseActivity(activity: Activity) {
        activity.startActivity(Intent(activity, DsHomeActivity::class.java))
    }

    fun testNetLog(netWorkLog: NetWorkLog) {
        DebugSystemConfig.netLogs.add(netWorkLog)
    }

    /**
     * Every message log built here gets type 1 and the fixed tag "tag".
     */
    fun testLog(subTags: List<String>, msg: Array<Any>) {
        val log = MessageLog().apply {
            type = 1
            tag = "tag"
            this.subTags = subTags
            msgs = msg
        }
        DebugSystemConfig.logs.add(log)
    }

    fun dbTest() {
    }
}
