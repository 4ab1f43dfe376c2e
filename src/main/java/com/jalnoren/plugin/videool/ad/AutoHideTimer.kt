/*
 * Shows a view through one callback and hides it through another 2000 ms later, using a Handler
 * bound to the Looper of the thread that constructs it.
 */
package com.jalnoren.plugin.videool.ad

import android.os.Handler

/**
 * 自动隐藏工具<br></br>
 * 调show之后会自动隐藏
 */
internal class AutoHideTimer(
    var showView: () -> Unit,//显示view逻辑
    var hideView: () -> Unit//隐藏view逻辑
) {
    private val handler = Handler()

    // 延迟2s
    private val delayMillis: Long = 2000

    private val hideRunnable = Runnable { this.hideView() }

    /** 停止自动隐藏  */
    fun stop() {
        handler.removeCallbacks(hideRunnable)
    }

    fun show() {
        showView.invoke()
        // Each call to show clears any pending hide first, so the countdown restarts instead of
        // stacking hides.
        cancel()
        handler.postDelayed(hideRunnable, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(hideRunnable)
    }
}
