/*
 * Shared helpers for click debouncing, date formatting, toasts, tablet detection and opening URLs.
 * The helpers that need a context return early when BBHelper has none. The debounce state is a
 * single timestamp shared by every caller.
 */
package com.ralbetec.jalnoren.pc.base.helper

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.base.R
import com.ralbetec.jalnoren.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 公共帮助工具类
 */
object CommonHelper {
    private var mLastClickTime: Long = 0

    /**
     * Returns true for a click 1 to 799 ms after the last accepted one. Example: accepted at 1000,
     * a click at 1500 is fast and 1900 is not. Fast clicks don't move the base time, and a gap of
     * 0 ms counts as not fast.
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - mLastClickTime
        val checked = timeD in 1..799
        if (checked) {
            return true
        }
        mLastClickTime = time
        return false
    }

    /**
     * 毫秒转日期
     */
    fun millsToDate(format:String, s: String): String {
        // s must be decimal milliseconds; a bad number or pattern returns an empty string.
        return try {
            val sdf = SimpleDateFormat(format)
            sdf.format(Date(s.toLong()))
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 提示无网络
     */
    fun showNoNetToast() {
        val application = BBHelper.getAppContext() ?: return
        val content = application.getString(R.string.pc_common_no_net)
        ToastUtil.showToastLong(content)
    }

    fun isTablet(): Boolean {
        val application = BBHelper.getAppContext() ?: return false
        // True for the large and xlarge screen size buckets.
        return (application.resources
            .configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun openBrowser(url: String) {
        val application = BBHelper.getAppContext() ?: return
        try {
            if (url.isNotEmpty()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // NEW_TASK is needed because the activity is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val contentUrl = Uri.parse(url)
                intent.data = contentUrl
                application.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
