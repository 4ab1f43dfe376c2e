package com.ralbetec.jalnoren.network.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Device identifiers the reports carry.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static String getIMEI() {
        return getIMEI(BBHelper.getAppContext());
    }

    /**
     * The phone's IMEI; "" when there is none or the app may not read it (Android 10 and later
     * allow it to system apps only).
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }
}
