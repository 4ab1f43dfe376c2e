package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * Turns a log call's messages into the stored text: a JSON array of strings, each message as its
 * own text (strings as they are, other objects as JSON, throwables with their stack trace).
 */
object LogFormatter {
    fun object2String(msgs: Array<out Any?>): String =
        JsonUtil.toJson(msgs.map { object2String(it) })

    fun object2String(msg: Any?): String = when (msg) {
        null -> "null"
        is String -> msg
        is Throwable -> android.util.Log.getStackTraceString(msg)
        else -> try {
            JsonUtil.toJson(msg)
        } catch (e: Exception) {
            msg.toString()
        }
    }
}
