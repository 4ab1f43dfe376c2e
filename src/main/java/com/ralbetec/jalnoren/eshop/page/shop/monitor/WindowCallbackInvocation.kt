/*
 * Handles each call made on the proxied Window.Callback: a touch-up in dispatchTouchEvent
 * refreshes the shared ActivityMonitor, then the call is forwarded to the wrapped callback and its
 * result returned.
 */
package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class WindowCallbackInvocation(private val callback: Any) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        //确定是拦截的是事件分发
        if ("dispatchTouchEvent" == method?.name) {
            //如果是抬起事件，则刷新触摸时间
            val action = (args?.get(0) as MotionEvent).action
            if (MotionEvent.ACTION_UP == action) {
                ActivityMonitor.get().update()
            }
        }
        //系统正常执行
        return method?.invoke(callback, *(args ?: arrayOf()))
    }
}
