/*
 * Watches for user inactivity through one shared instance: update() records the last touch time,
 * broadcasts MONITOR_TOUCH and starts a once-per-second check, which broadcasts MONITOR_TIMEOUT
 * and stops itself once the idle time passes the limit. inject() wraps a window's callback so each
 * finger lift calls update(). attach() must run before inject() or update(), since both
 * dereference context with !!.
 */
package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.content.Context
import android.content.Intent
import android.view.Window
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

class ActivityMonitor {

    private var context: Context? = null

    private var disposable: Disposable? = null

    private var recordTime: Long = System.currentTimeMillis()

    companion object {
        @JvmStatic
        fun get() = Holder.holder

        const val MONITOR_TIMEOUT = "monitor_timeout"
        const val MONITOR_TOUCH = "monitor_touch"
    }

    object Holder {
        val holder = ActivityMonitor()
    }

    fun attach(context: Context) {
        this.context = context
    }

    private fun createDisposable(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS).subscribe {
            // Shares the instance lock with the @Synchronized update(), so recordTime and
            // disposable change under one lock.
            synchronized(this@ActivityMonitor) {
                // Integer division means a gap of 2999 ms gives 2 and does not fire, while 3000 ms
                // gives 3 and does.
                if ((System.currentTimeMillis() - recordTime) / 1000 > 2) {
                    context!!.sendBroadcast(Intent(MONITOR_TIMEOUT))
                    if (disposable != null) {
                        if (disposable!!.isDisposed.not()) {
                            disposable!!.dispose()
                        }
                        // Clearing the field lets the next update() start a new ticker.
                        disposable = null
                    }
                }
            }
        }
    }

    fun inject(window: android.view.Window) {
        val proxy = WindowCallbackInvocation(window.callback)
        val type = android.view.Window.Callback::class.java
        window.callback = Proxy.newProxyInstance(
            type.classLoader,
            arrayOf<Class<*>>(type),
            proxy
        ) as android.view.Window.Callback
        update()
    }

    @Synchronized
    fun update() {
        recordTime = System.currentTimeMillis()
        context!!.sendBroadcast(Intent(MONITOR_TOUCH))
        if (disposable == null) {
            disposable = createDisposable()
        }
    }

    private fun cancel() {
        if (disposable != null) {
            if (disposable!!.isDisposed.not()) {
                disposable!!.dispose()
            }
            disposable = null
        }
    }

    fun onDestroy() {
        cancel()
    }
}
