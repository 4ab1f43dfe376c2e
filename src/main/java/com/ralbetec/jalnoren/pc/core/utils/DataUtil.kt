package com.ralbetec.jalnoren.pc.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataUtil {
    /** A time in milliseconds as yyyy-MM-dd. */
    @JvmStatic
    fun getDateStr(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
