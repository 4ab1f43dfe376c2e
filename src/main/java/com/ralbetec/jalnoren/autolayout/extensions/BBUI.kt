/*
 * Holds the Application passed to init. Reading context throws ExceptionInInitializerError while
 * it is still null, so init must run before any read. debug only forwards the log switch to
 * BBUILog.
 */
package com.ralbetec.jalnoren.autolayout.extensions

import android.app.Application
import android.content.Context
import com.ralbetec.jalnoren.autolayout.extensions.utils.BBUILog

object BBUI {
    var context: Application? = null
        get() {
            testInitialize(field)
            return field
        }

    /**
     * 初始化方法【请在全局Application中调用】
     */
    fun init(application: Application) {
        context = application
    }

    /**
     * 判断 BBUI 是否已初始化过
     */
    private fun testInitialize(context: Context?) {
        if (context == null)
            throw ExceptionInInitializerError("请先在全局Application中调用 BBUI.init() 初始化！")
    }

    /**
     * 设置是否显示log
     *  - true 是
     *  - false 否
     */
    fun debug(isDebug: Boolean) {
        BBUILog.setLog(isDebug)
    }

}
