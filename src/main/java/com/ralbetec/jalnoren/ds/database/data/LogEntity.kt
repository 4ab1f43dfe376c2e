/*
 * Defines the Room row for the log table and the factories that fill it. createLog,
 * createLaunchLog and createNetLog each set a time and a category title, and keep sub-tags,
 * message text or network data as strings. parseSubTags, getMessageList, getNetLogging and
 * buildTags read those strings back. The title holds one of the LogCategory strings and acts as
 * the entry's category.
 */
package com.ralbetec.jalnoren.ds.database.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.manager.LogFormatter
import com.ralbetec.jalnoren.ds.utils.DateUtil

/**
 * 日志实体
 */
@Entity(tableName = "log")
class LogEntity {

    /**
     * With autoGenerate, a value of 0 lets Room assign the next id on insert, so new entries keep
     * this default.
     */
    @PrimaryKey(autoGenerate = true)
    var logId = 0

    var volatileFlag = false

    // 日志创建时间
    var timestamp = 0L

    // 日志标题
    var title = "应用日志"

    var extraData = ""

    // 日志子标签列表 json
    var subTagsJson = ""

    // 日志消息内容
    var messages = ""

    var uploadable = true

    var enabled = true

    // 网络日志数据
    var netData = ""

    // 网络日志id
    var netId = ""

    // 路由日志关键字段
    var protocol = ""
    /**
     * Only createLog fills this, for route entries, from the second line of the message.
     */
    var result = ""

    /**
     * Yields null rather than an empty list whenever the text cannot be read as a string list, so
     * callers such as buildTags must check for null.
     */
    fun parseSubTags(): List<String>? {
        return try {
            JsonUtil.fromJson<Any>(subTagsJson, object : TypeToken<List<String>>() {}.type) as List<String>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * On any failure, such as the plain text of a launch entry or a stored exception string, it
     * returns an empty list instead of throwing.
     */
    fun getMessageList(): List<Any> {
        return try {
            JsonUtil.fromJson<Any>(messages, object : TypeToken<MutableList<Any>>() {}.type) as List<Any>
        } catch (e: Exception) {
            ArrayList<Any>()
        }
    }

    /**
     * Unlike the two parsers above, this catches no exception; in the shown code only createNetLog
     * fills netData.
     */
    fun getNetLogging(): NetLogging {
        return JsonUtil.fromJson(netData, NetLogging::class.java)
    }

    /**
     * Order is time, then title, then sub-tags: a createLog entry with tag "route" and sub-tag "x"
     * gives [formatted time, route title, "route", "x"].
     */
    fun buildTags(): List<String> {
        val tags = ArrayList<String>()
        tags.add(DateUtil.formatTime(timestamp))
        tags.add(title)
        val subTags = parseSubTags()
        if (subTags != null) {
            tags.addAll(subTags)
        }
        return tags
    }

    /**
     * 日志类型定义
     */
    annotation class LogCategory {
        /**
         * These values are the strings stored in title, and APP equals the field's default title.
         */
        companion object {
            const val APP: String = "应用日志"
            const val NET: String = "网络日志"
            const val PAGE: String = "页面日志"
            const val ANALYTICS: String = "统计日志"
            const val GAME: String = "游戏日志"
            const val AD: String = "广告日志"
            const val ROUTE: String = "路由日志"
            const val LAUNCH: String = "启动日志"
        }
    }

    companion object Factory {

        /**
         * 生成日志实体
         */
        @JvmStatic
        fun createLog(tag: String?, subTags: List<String?>?, msgs: Array<Any?>?): LogEntity {
            val log = LogEntity()
            log.timestamp = System.currentTimeMillis()
            // Only the exact tag "App" starts as a page log, and the checks further down may still
            // replace this title.
            if ("App" == tag) {
                log.title = LogCategory.PAGE
            } else {
                log.title = LogCategory.APP
            }


            // The tag becomes the first sub-tag and null or empty entries are dropped, so the
            // category checks below also see the tag.
            val list = ArrayList<String>()
            if (!tag.isNullOrEmpty()) {
                list.add(tag)
            }
            subTags?.forEach {
                if (!it.isNullOrEmpty()) {
                    list.add(it)
                }
            }
            // The checks below test this JSON text, not the list. The first match wins, in the
            // order ANALYSIS, AppHelper, AD, route. A tag that merely contains "AD", such as
            // "LOAD", also counts.
            log.subTagsJson=JsonUtil.toJson(list)

            // 组装日志
            msgs?.let {
                // When msgs is null, messages stays empty. A formatting failure stores the
                // exception text instead, so creation does not fail here.
                try {
                    log.messages=(LogFormatter.object2String(it))
                } catch (e: Exception) {
                    log.messages=(e.toString())
                }
            }


            // 提取重要信息作为分类
            if (log.subTagsJson.contains("ANALYSIS")) {
                log.title=(LogCategory.ANALYTICS)
            } else if (log.subTagsJson.contains("AppHelper")) {
                log.title=(LogCategory.PAGE)
            } else if (log.subTagsJson.contains("AD")) {
                log.title=(LogCategory.AD)
            } else if (log.subTagsJson.contains("route")) {
                log.title=(LogCategory.ROUTE)
                if (log.messages.contains("jalnoren://")) {
                    val values = log.messages
                        .replace("\n", "===")
                        .split("===")

                    log.protocol=values[0]
                        .replace("访问协议:", "")
                    // A single-line message leaves result empty. values[0] always exists because
                    // split returns at least one element.
                    if (values.size >= 2) {
                        log.result=values[1]
                            .replace("返回结果:", "")
                    }
                }
            }

            return log
        }

        /**
         * 生成启动日志
         */
        @JvmStatic
        fun createLaunchLog(count: Int, time: Long): LogEntity {
            val log = LogEntity()
            log.timestamp=time
            log.title=(LogCategory.LAUNCH)
            // Launch entries have no sub-tags, so buildTags lists only time and title for them.
            log.messages=("第" + count + "次启动应用")
            return log
        }

        /**
         * 生成网络日志实体
         */
        @JvmStatic
        fun createNetLog(netId: String, netLogging: NetLogging): LogEntity {
            val log = LogEntity()
            log.netId=(netId)
            // Uses the request's start time rather than the current time.
            log.timestamp=(netLogging.startTime)
            log.title=(LogCategory.NET)
            // The whole NetLogging is kept as JSON and rebuilt by getNetLogging.
            log.netData=JsonUtil.toJson(netLogging)

            return log
        }
    }
}
