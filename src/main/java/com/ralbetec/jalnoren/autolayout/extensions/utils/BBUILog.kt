package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.util.Log

/**
 * Log of the BBUI widgets, silent unless switched on with BBUI.debug(true).
 */
object BBUILog {
    private const val TAG = "BBUI"
    private var show = false

    fun setLog(show: Boolean) {
        this.show = show
    }

    fun d(msg: String?) {
        if (show) Log.d(TAG, msg ?: "")
    }

    fun e(msg: String?) {
        if (show) Log.e(TAG, msg ?: "")
    }
}
