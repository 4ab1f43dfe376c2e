package com.ralbetec.jalnoren.eshop.utils

import android.os.SystemClock

/**
 * Input helpers of the shop pages.
 */
object InputUtils {
    private const val FAST_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * True when this tap follows the last accepted one within half a second (it is then ignored).
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
