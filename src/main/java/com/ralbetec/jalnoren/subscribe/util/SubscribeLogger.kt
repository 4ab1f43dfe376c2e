package com.ralbetec.jalnoren.subscribe.util

import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Logs of the subscription module, under one tag prefix.
 */
object SubscribeLogger {
    private const val PREFIX = "Subscribe_"

    fun log(tag: String, msg: String?) {
        LogUtil.d(PREFIX + tag + ": " + (msg ?: "") as Any)
    }

    fun info(tag: String, msg: String?) {
        LogUtil.i(PREFIX + tag + ": " + (msg ?: "") as Any)
    }

    fun logInfo(tag: String, msg: String?) {
        info(tag, msg)
    }

    fun debug(tag: String, msg: String?) {
        log(tag, msg)
    }
}
