/*
 * Logs under the shared "[PC]" tag. The String overloads always forward to LogUtil. The lambda
 * overloads only build the message in debug builds and swallow exceptions thrown while building
 * it.
 */
package com.ralbetec.jalnoren.pc.base.helper

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 日志辅助工具
 */
object LogHelper {

    private const val TAG = "[PC]"

    fun i(msg: String?) {
        LogUtil.i(TAG, msg)
    }

    fun i(func: () -> String) {
        if (!BBHelper.isDebug())
            return
        try {
            val msg = func()
            LogUtil.i(TAG, msg)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun e(msg: String?) {
        LogUtil.e(TAG, msg)
    }

    fun e(func: () -> String) {
        if (!BBHelper.isDebug())
            return
        try {
            val msg = func()
            LogUtil.e(TAG, msg)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
