package com.ralbetec.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time window checks for server configs.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Whether now lies between start and end, each either seconds since 1970 or
     * "yyyy-MM-dd HH:mm:ss"; an empty bound is open.
     */
    public static boolean compareTimeCurrentStamp(String startTime, String endTime) {
        long now = System.currentTimeMillis();
        Long start = toMillis(startTime);
        Long end = toMillis(endTime);
        return (start == null || now >= start) && (end == null || now <= end);
    }

    public static boolean compareTimeCurrentStamp(long startTime, long endTime) {
        return compareTimeCurrentStamp(String.valueOf(startTime), String.valueOf(endTime));
    }

    private static Long toMillis(String time) {
        if (TextUtils.isEmpty(time) || "0".equals(time)) {
            return null;
        }
        try {
            return Long.parseLong(time.trim()) * 1000L;
        } catch (NumberFormatException ignored) {
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
