/*
 * Static helpers for app-level values. They count calendar days since the last stored check,
 * measure time since markStart, and read the locale and a manifest meta-data flag. They also pick
 * trial and window day counts from AiolosConfig, with fixed overrides in debug mode. operationDays
 * caches the day count for the process, and startTimeMillis holds the start mark.
 */
package com.jalnoren.aiolos.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosConfig;

import java.util.Calendar;
import java.util.Locale;

/**
 * App信息管理类
 */
public class AppUtil {

    private static final int DEFAULT_OPERATION_DAYS = -1;
    private static final String SPF_KEY_OPERATION_DAYS_TIME = "operation_days_time";
    private static final long DEFAULT_OPERATION_TIME = -1L;
    private static final long MILLS_DAY = 86400000L;

    /**
     * Cached result of getOperationDays; -1 means not yet computed, so a -1 result is computed
     * again on the next call.
     */
    public static int operationDays = DEFAULT_OPERATION_DAYS;
    private static long startTimeMillis;

    public static String getOperationDays(Context context) {
        if (operationDays != DEFAULT_OPERATION_DAYS) {
            return "" + operationDays;
        }
        operationDays = computeOperationDays(context);
        return "" + operationDays;
    }
    /**
     * 计算运营天数。
     */
    private static int computeOperationDays(Context context) {
        if (context == null) {
            return DEFAULT_OPERATION_DAYS;
        }
        long lastReportTimeStamp = PreferenceUtils.getLongInContext(context, SPF_KEY_OPERATION_DAYS_TIME, DEFAULT_OPERATION_TIME);
        long nowTimeStamp = System.currentTimeMillis();
        // The current time is saved before the comparison, so each computation restarts the count
        // from now; with the cache this happens once unless operationDays is reset or the result
        // is -1.
        PreferenceUtils.putLongInContext(context, SPF_KEY_OPERATION_DAYS_TIME, nowTimeStamp);
        // A first run reads the -1 default and takes this branch.
        if (lastReportTimeStamp == 0 || lastReportTimeStamp == DEFAULT_OPERATION_TIME) {
            return 0;
        } else if (nowTimeStamp < lastReportTimeStamp) {
            return DEFAULT_OPERATION_DAYS;
        } else {
            // Same calendar day gives 0 + 1 = 1; stored at 23:00 and read at 01:00 the next day
            // gives 1 + 1 = 2.
            return daysBetween(lastReportTimeStamp, nowTimeStamp) + 1;
        }
    }

    /**
     * 获取启动时长
     */
    public static long getElapsedMillis() {
        // Before markStart runs, startTimeMillis is 0 and the result equals the current epoch time
        // in milliseconds.
        return System.currentTimeMillis() - startTimeMillis;
    }

    /**
     * 是否为特定产品及渠道的版本
     */
    public static boolean isSpecialBuild() {
        return TextUtils.equals("60", AiolosConfig.productId)
                && TextUtils.equals("3", AiolosConfig.channelId);
    }

    /**
     * 判断本地背景是否是中文背景
     *
     * @return true不是中文
     */
    public static boolean isNonChineseLocale() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        Logger.info("lang = = " + lang);
        // getLanguage gives only the language code, so zh_CN, zh_TW and other Chinese regions all
        // count as Chinese.
        return !(TextUtils.equals(lang, "zh"));
    }

    /**
     * 记录启动时间
     */
    public static void markStart() {
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * 是否配置了adsdk标识
     */

    public static boolean hasAdSdkFlag(Context context) {
        try {
            // Reads this app's own manifest meta-data; only the integer 1 counts as set, and
            // Bundle.getInt gives 0 for a missing key.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // A missing meta-data bundle is treated as no flag.
            int adSdkInt = metaData == null ? 0 : metaData.getInt("BABYBUSADSDK");
            if (1 == adSdkInt) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取最终用来计算的试用天数
     */
    public static long getTrialDays() {
        if (AiolosConfig.getConfig().isDebug()) {
            return 180;
        } else {
            return AiolosConfig.trialDays;
        }
    }

    /**
     * 判断两个时间戳相差多少天
     * 按日历日计算，跨日时即使不足24小时也计为不同的一天
     */
    public static int daysBetween(long start, long end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(end);
        long difference = end - start;
        // Whole 24-hour periods are counted first. endCal is then moved back by those days plus
        // one; if that lands on the start's day of month, the remainder crossed midnight and one
        // is added. Start Mon 20:00, end Wed 08:00: 36 hours gives 1, endCal goes to Mon 08:00,
        // same day, so 2. Start Mon 10:00, end Mon 12:00: 0, endCal is Sun 12:00, so 0.
        int days = (int) (difference / MILLS_DAY);
        endCal.add(Calendar.DAY_OF_MONTH, -days);
        endCal.add(Calendar.DAY_OF_MONTH, -1);
        if (startCal.get(Calendar.DAY_OF_MONTH) == endCal.get(Calendar.DAY_OF_MONTH)) {
            return days + 1;
        }
        return days;
    }

    /**
     * 获取最终用来计算的窗口天数
     */
    public static long getWindowDays() {
        if (AiolosConfig.getConfig().isDebug()) {
            return 10;
        } else {
            // Debug mode uses 10; otherwise the special build takes its own window value.
            return isSpecialBuild() ? AiolosConfig.specialWindowDays : AiolosConfig.windowDays;
        }
    }
}
