/*
 * Error and info logging under the fixed "[PC]" tag. The string overloads always log. The lambda
 * overloads run only when BBHelper.isDebug() is true, so they skip building the message otherwise,
 * and exceptions thrown while building it are printed instead of propagated.
 */
package com.ralbetec.jalnoren.pc.core.helper

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

object LogHelper {
    const val logTag = "[PC]"
    fun e(msg: String) {
        LogUtil.e(logTag, msg)
    }

    inline fun e(func: () -> String) {
        if (!BBHelper.isDebug()) return
        try {
            LogUtil.e(logTag, func())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun i(msg: String) {
        LogUtil.i(logTag, msg)
    }

    inline fun i(func: () -> String) {
        if (!BBHelper.isDebug()) return
        try {
            LogUtil.i(logTag, func())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
