/*
 * Mirrors every log line that passes through LogUtil into the debug system, both in memory and in
 * the database. Nothing is captured until init runs, which turns interception on and registers an
 * interceptor that is always enabled and has no tag filter.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.base.impl.LogInterceptor
import com.ralbetec.jalnoren.base.impl.LogManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.data.MessageLog
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DebugLogManager {
    /**
     * 初始化
     */
    fun init() {
        LogManager.get().openInterceptor(true)
        LogUtil.addInterceptor(object : LogInterceptor() {
            override fun isEnable(): Boolean {
                return true
            }

            override fun getTags(): Array<String> {
                return arrayOf()
            }

            // Each log call is copied into a MessageLog added to DebugSystemConfig.logs, then
            // saved as LogData on an IO coroutine so the calling thread does not wait on the
            // database.
            override fun log(printBorder: Boolean, type: Int, tag: String?, subTags: List<String>?, vararg msgs: Any): Boolean {
                val log = MessageLog()
                log.type = type
                log.tag = tag
                log.subTags = subTags
                log.msgs = arrayOf(*msgs)
                DebugSystemConfig.logs.add(log)
                // 在IO线程中把日志写入数据库
                GlobalScope.launch(Dispatchers.IO) { DsDatabaseManager.db.logDao.save(LogData.buildLog(tag, subTags, arrayOf<Any?>(*msgs))) }
                return false
            }

            // The json and xml hooks store nothing and return false.
            override fun json(type: Int, tag: String?, subTags: List<String>?, msg: Any?): Boolean {
                return false
            }

            override fun xml(type: Int, tag: String?, subTags: List<String>?, xml: String?): Boolean {
                return false
            }
        })
    }
}
