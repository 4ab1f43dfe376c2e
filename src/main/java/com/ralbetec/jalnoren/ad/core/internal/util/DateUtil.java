/*
 * Formats epoch milliseconds as default-time-zone text to the millisecond, using the US locale.
 * The no-argument form uses the current time.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getTimeString() {
        return getTimeString(System.currentTimeMillis());
    }

    public static String getTimeString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }
}
