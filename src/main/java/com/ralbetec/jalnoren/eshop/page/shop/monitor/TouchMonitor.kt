/*
 * Tracks how long the user has gone without touching a window and broadcasts when that idle time
 * passes a limit. hookWindowCallback wraps the window's callback so each finger lift calls
 * onTouch, which records the time, broadcasts ACTION_TOUCH and starts a one-second polling timer
 * if none is running. Each tick compares the current time with the last touch, broadcasts
 * ACTION_TIMEOUT once the gap is large enough, and then disposes the timer so the next touch
 * starts a new one. setContext must be called before any touch, because both broadcasts use the
 * context with !!.
 */
package com.ralbetec.jalnoren.eshop.page.shop.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Window
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * Desc: 定制化触摸监听事件
 * <p>
 */
class TouchMonitor {
    private object MonitorHolder {
        @SuppressLint("StaticFieldLeak")
        val monitor = TouchMonitor()
    }

    private var lastTouchTime: Long = System.currentTimeMillis()
    private var timeoutDisposable: Disposable? = null
    private var context: Context? = null


    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Synchronized together with onTimeout, because Observable.interval ticks on an RxJava
     * background thread while touches arrive on the UI thread.
     */
    @Synchronized
    fun onTouch() {
        lastTouchTime = System.currentTimeMillis()
        context!!.sendBroadcast(Intent(ACTION_TOUCH))
        // Later touches only move lastTouchTime forward and reuse the running timer.
        if (timeoutDisposable == null) {
            timeoutDisposable = startTimer()
        }
    }

    private fun cancelTimer() {
        timeoutDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
            timeoutDisposable = null
        }
    }

    private fun startTimer(): Disposable {
        return Observable.interval(1, TimeUnit.SECONDS)
                .subscribe { onTimeout(it) }
    }

    @Synchronized
    private fun onTimeout(l: Long) {
        // 计算当前时间和最近一次事件时间之差
        val offset = (System.currentTimeMillis() - lastTouchTime) / 1000
        // The division drops the remainder, so a gap of 2999 ms gives 2 and no timeout, while 3000
        // ms gives 3 and fires.
        if (offset > 2) {
            context!!.sendBroadcast(Intent(ACTION_TIMEOUT))
            timeoutDisposable?.run {
                if (!isDisposed) {
                    dispose()
                }
                timeoutDisposable = null
            }
        }
    }

    fun hookWindowCallback(window: Window) {
        val callback = window.callback
        val handler = WindowCallbackHandler(callback)
        val hookCallback = Proxy.newProxyInstance(
                Window.Callback::class.java.classLoader,
                arrayOf(Window.Callback::class.java),
                handler
        ) as Window.Callback

        window.callback = hookCallback

        // Starts the countdown right away, so a timeout still fires if the user never touches the
        // window.
        onTouch()
    }



    fun stop() {
        cancelTimer()
    }

    companion object {
        const val ACTION_TOUCH = "monitor_touch"
        const val ACTION_TIMEOUT = "monitor_timeout"
        @JvmStatic
        val instance: TouchMonitor
            get() = MonitorHolder.monitor
    }
}
