package com.jalnoren.utils.deviceutils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's maker and id.
 */
public class DeviceUtils {

    /**
     * Devices whose processes are kept between launches in a way that must be treated as a first
     * launch every time: none are known to this app.
     */
    public static boolean isSpecialDevice() {
        return false;
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
