/*
 * Formats times as local yyyy-MM-dd dates and counts calendar days between two times by comparing
 * their local midnights.
 */
package com.jalnoren.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" and day counts.
 */
public class DateUtil {
    private static final String FORMAT = "yyyy-MM-dd";

    public static String getCurDate() {
        return getDateByTimeStamp(System.currentTimeMillis());
    }

    public static String getDateByTimeStamp(long timeStamp) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII.
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date(timeStamp));
    }

    /**
     * Calendar days between the two times (positive when the first is later).
     */
    public static int getDayInterval(long time, long earlier) {
        // Rounding absorbs daylight-saving days of 23 or 25 hours: 23 h / 24 h ≈ 0.96 rounds to 1.
        // Times 23:59 and next day 00:01 also give 1.
        return (int) Math.round((startOfDay(time) - startOfDay(earlier)) / (double) (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
