package com.jalnoren.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times for logs and counters, and "done today" marks kept in the preferences.
 */
public class TimeUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The time of day with milliseconds, for log lines.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public static long getTimes() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds as "mm:ss".
     */
    public static String getMinutes(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whole days from the second time to the first.
     */
    public static long daySub(long time, long earlier) {
        return (time - earlier) / DAY;
    }

    public static void markDoneToday(String key) {
        SpUtil.putString(key, DateUtil.getCurDate());
    }

    public static boolean checkDoneToday(String key) {
        return DateUtil.getCurDate().equals(SpUtil.getString(key, ""));
    }
}
