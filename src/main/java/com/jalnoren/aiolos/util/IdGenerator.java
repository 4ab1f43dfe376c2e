package com.jalnoren.aiolos.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.jalnoren.aiolos.AiolosConfig;

import java.util.Locale;
import java.util.UUID;

/**
 * Ids of the device and of each request, the collected hardware ids (each only when the app
 * allows it) and the MSA/app-set ids kept between runs.
 */
public class IdGenerator {

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** Free bytes of the app's data partition. */
    public static long getFreeSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Apps can't read the IMEI since Android 10; "" unless collecting it is allowed and it is readable. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (!AiolosConfig.getConfig().isAllowToCollectImei() || context == null) {
            return "";
        }
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The hardware MAC is hidden from apps since Android 6; "" unless allowed and readable. */
    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        if (!AiolosConfig.getConfig().isAllowToCollectMac() || context == null) {
            return "";
        }
        try {
            android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm == null ? null : wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (!AiolosConfig.getConfig().isAllowToCollectAndroidId() || context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The system's id for this device: the Android id, or a generated one when it can't be read. */
    public static String getSystemDeviceId(Context context) {
        String id = getAndroidId(context);
        return id.isEmpty() ? UUID.randomUUID().toString() : id;
    }

    public static void saveOaid(Context context, String oaid) {
        PreferenceUtils.putStringInContext(context, "aiolos_oaid", oaid);
    }

    public static void saveVaid(Context context, String vaid) {
        PreferenceUtils.putStringInContext(context, "aiolos_vaid", vaid);
    }

    public static void saveAaid(Context context, String aaid) {
        PreferenceUtils.putStringInContext(context, "aiolos_aaid", aaid);
    }

    public static void saveAppSetId(String appSetId) {
        PreferenceUtils.putString("aiolos_app_set_id", appSetId);
    }
}
