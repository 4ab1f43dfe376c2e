/*
 * Builds one summary line of maker, model, Android release and screen size when init runs, logs
 * it, and keeps it for getInfo. Before init, getInfo returns an empty string.
 */
package com.jalnoren.utils.deviceutils;

import android.os.Build;
import android.util.DisplayMetrics;

import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Collects the device's facts once, at application start, for logs and reports.
 */
public class DeviceInfoUtils {
    private static String info = "";

    public static void init() {
        DisplayMetrics dm = BBHelper.getAppContext().getResources().getDisplayMetrics();
        // The line looks like "Maker Model Android 13 1080x2400 440dpi".
        info = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " " + dm.widthPixels + "x" + dm.heightPixels + " " + dm.densityDpi + "dpi";
        AppLog.info("DeviceInfo " + info);
    }

    public static String getInfo() {
        return info;
    }
}
