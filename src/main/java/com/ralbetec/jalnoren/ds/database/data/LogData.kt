/*
 * Room entity for one stored log row, with tags, messages and network data flattened into JSON
 * strings. buildLog turns an app log call into a row and then picks a LogType from keyword checks
 * on the encoded text. buildNetWork stores a NetLogging record keyed by netId and its start time.
 * On the read side, subTagsList and getMsgList parse those strings back and fall back to null or
 * an empty list on bad input.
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
 * 日志
 */
@Entity(tableName = "log")
class LogData {

    /**
     * Zero on a new object lets Room assign the next rowid on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * 日志起初时间
     */
    var time: Long = 0

    /**
     * 类型
     */
    var type: String = LogType.AppLogType


    /**
     * 标签
     */
    var tag: String = ""

    /**
     * 子标签
     */
    var subTags: String = ""


    /**
     * 消息
     */
    var msgs: String = ""

    /**
     * 展开日志
     */
    var isUnfold: Boolean = false


    /**
     * 是否解密后的内容
     */
    var isDecryptionDisplay: Boolean = true
    /**
     * 是否是格式化的内容
     */
    var isFormatting: Boolean = true

    /**
     * 网络数据
     */
    var netData: String = ""

    /**
     * netId
     */
    var netId: String = ""


    /**
     * Display tags are the formatted time, then the type label, then the parsed sub-tags if they
     * decode. For example, subTags "[\"Net\"]" gives [time, type, Net], while malformed JSON gives
     * just [time, type].
     */
    val subTagList: MutableList<String> get() {
        val tags = mutableListOf<String>()
        tags.add(DateUtil.formatTime(time))
        tags.add(type)
        subTagsList?.let {
            tags.addAll(it)
        }
        return tags
    }

    /**
     * Decodes the JSON array stored in subTags, and any exception during parsing yields null.
     */
    val subTagsList: MutableList<String>? get() {
        return try {
            JsonUtil.fromJson<MutableList<String>>(
                subTags,
                object : TypeToken<MutableList<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes msgs as a JSON array, and any exception during parsing returns an empty list.
     */
    fun getMsgList(): MutableList<Any> {
        return try {
            JsonUtil.fromJson<MutableList<Any>>(
                msgs,
                object : TypeToken<MutableList<Any>>() {}.type
            )
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Unlike the other getters, this one has no try/catch, so a parse exception reaches the
     * caller.
     */
    val netLogging: NetLogging get() {
        return JsonUtil.fromJson<NetLogging>(netData,NetLogging::class.java)
    }

    /**
     * Serves only as a holder for the string labels stored in the type column.
     */
    annotation class LogType {
        companion object {
            // 应用日志
            const val AppLogType = "应用日志"

            // 页面日志
            const val PageLogType = "页面日志"

            // 广告日志
            const val AdLogType = "广告日志"

            // 统计日志
            const val StatisticsLogType = "统计日志"

            // 游戏日志
            const val GameLogType = "游戏日志"

            // 网络日志
            const val NetLogType = "网络日志"

            // 路由日志
            const val RouteLogType = "路由日志"
        }
    }

    companion object {
        @JvmStatic
        fun buildLog(tag: String?, subTags: List<String>?, msgs: Array<Any?>?): LogData {
            val log = LogData().apply {
                time = System.currentTimeMillis()
                // This is only a first guess. The keyword checks after encoding may overwrite it.
                type = if ("App" == tag){
                    LogType.PageLogType
                }else {
                    LogType.AppLogType
                }

                // Null and empty tags are dropped, and the tag comes before the sub-tags.
                val subTagList = mutableListOf<String>()
                if (!tag.isNullOrEmpty()) {
                    subTagList.add(tag)
                }
                subTags?.forEach {
                    if (!it.isNullOrEmpty()) {
                        subTagList.add(it)
                    }
                }
                this.subTags = JsonUtil.toJson(subTagList)
                if (msgs != null) {
                    // If formatting fails, the exception text is stored instead, so a row is still
                    // produced.
                    try {
                        this.msgs = LogFormatter.object2String(msgs)
                    }catch (e:Exception){
                        this.msgs = e.toString()
                    }
                }
                //生成type

                if (this.subTags.contains("ANALYSIS")){//统计日志
                    type = LogType.StatisticsLogType
                }else if (this.subTags.contains("AppHelper")){//页面
                    type = LogType.PageLogType
                }else if (this.subTags.contains("AD")){//广告
                    type = LogType.AdLogType
                }else if (this.subTags.contains("route")||this.msgs.contains("jalnoren://")){//路由
                    type = LogType.RouteLogType
                }

            }
            return log
        }

        @JvmStatic
        fun buildNetWork(netId: String, netLogging: NetLogging): LogData {
            // The time is the request start rather than the current clock, so time-range queries
            // place network rows by when the request began.
            val log = LogData().apply {
                this.netId = netId
                time = netLogging.startTime
                type = LogType.NetLogType
                // The whole record is stored as JSON. updateNetData later finds the row by netId,
                // time and type, so these three fields must keep the values set here.
                netData = JsonUtil.toJson(netLogging)
            }
            return log
        }
    }

}
