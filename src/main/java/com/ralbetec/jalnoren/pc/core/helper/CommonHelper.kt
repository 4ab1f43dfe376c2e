/*
 * Helpers for the application context taken from BBHelper: a global double-tap throttle, a tablet
 * check by screen size class, millisecond timestamp formatting, opening a URL in a browser and a
 * no-network toast. Helpers that need the context do nothing, or return false, when it is null.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil

import java.text.SimpleDateFormat
import java.util.Date

object CommonHelper {

    /**
     * Shared by every caller, so one throttle spans all views.
     */
    private var lastClickTime: Long = 0

    // 防快速点击
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        var timeSpan = time - lastClickTime
        // A tap 1 to 799 ms after the last accepted tap counts as fast and does not move
        // lastClickTime. For example, with an accepted tap at 1000, taps at 1500 and 1700 are fast
        // and 1800 is accepted. A span of 0 or less is accepted.
        return if (1 <= timeSpan && timeSpan <= 799) {
            true
        } else {
            lastClickTime = time
            false
        }
    }

    fun isTablet(): Boolean {
        val ctx = BBHelper.getAppContext() ?: return false
        val layout = ctx.resources.configuration.screenLayout
        // Large and xlarge screen size classes count as tablets.
        return (layout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun millsToDate(format: String, s: String): String {
        return try {
            // s must be epoch milliseconds in decimal; a non-number or a bad pattern returns an
            // empty string.
            SimpleDateFormat(format).format(Date(s.toLong()))
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    fun openBrowser(url: String) {
        val ctx = BBHelper.getAppContext() ?: return
        try {
            if (url.isNotEmpty()) {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // NEW_TASK is required because the activity is started from the application
                    // context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse(url)
                }
                ctx.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNoNetToast() {
        val ctx = BBHelper.getAppContext() ?: return
        val content = ctx.getString(R.string.pc_common_no_net)
        ToastUtil.showToastLong(content)
    }
}
