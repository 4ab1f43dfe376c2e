/*
 * Turns epoch-millisecond timestamps into date-time strings with milliseconds, using one shared
 * SimpleDateFormat.
 */
package com.ralbetec.jalnoren.ds.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * 时间转换
     */
     var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    fun formatTime(time: Long): String {
        return sdf.format(Date(time))
    }
}
