/*
 * Forwards every Window.Callback call made on the proxy to the original callback and returns its
 * result. For dispatchTouchEvent it first checks for ACTION_UP and reports it to the shared
 * TouchMonitor instance, so touch handling itself is left unchanged.
 */
package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Desc: 转发 Window.Callback 的调用，并在抬起事件时通知 TouchMonitor
 * <p>
 */
class WindowCallbackHandler(
        private val callback: Any
) : InvocationHandler {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        if ("dispatchTouchEvent" == method?.name) {
            val event = args?.get(0) as MotionEvent
            // 如果是ACTION_UP事件，就代表一个动作结束
            if (MotionEvent.ACTION_UP == event.action) {
                // 由于要做的它的任务就是刷新事件的到来，故现在不处理事件的拦截与消费
                TouchMonitor.instance.onTouch()
            }
        }

        var result: Any? = null
        if (method != null) {
            // Methods with no parameters arrive with null args, so an empty array is spread in
            // their place.
            result = method.invoke(callback, *(args ?: emptyArray()))
        }
        return result
    }
}
