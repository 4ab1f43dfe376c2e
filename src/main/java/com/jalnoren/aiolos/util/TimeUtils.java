/*
 * Seconds-based time helpers: the current epoch time and the default zone's raw UTC offset.
 */
package com.jalnoren.aiolos.util;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public static String getTimezoneOffsetSecondsString() {
        return String.valueOf(getTimezoneOffsetSeconds());
    }

    /**
     * 获取默认时区相对 UTC 的原始偏移量
     *
     * @return 偏移秒数
     */
    public static long getTimezoneOffsetSeconds() {
        // Daylight saving is excluded; UTC+8 gives 28800000 ms, so 28800.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }
}
