package com.ralbetec.jalnoren.pc.core.utils

import android.os.SystemClock

object ClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    /** True when this click follows the last one within half a second. */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL
        lastClickTime = now
        return fast
    }
}
