package com.ralbetec.jalnoren.network.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The project's network identity, set once at start (NetworkManager.init): keys, product and
 * project ids, channel code; and the manifest meta-data they are read from.
 */
public final class ProjectHelper {
    private static String businessSecretKey;
    private static String businessXxteaKey;
    private static int businessProductID;
    private static int projectID;
    private static String chCode;

    private ProjectHelper() {
    }

    public static String getBusinessSecretKey() {
        return businessSecretKey;
    }

    public static void setBusinessSecretKey(String key) {
        businessSecretKey = key;
    }

    public static String getBusinessXxteaKey() {
        return businessXxteaKey;
    }

    public static void setBusinessXxteaKey(String key) {
        businessXxteaKey = key;
    }

    public static int getBusinessProductID() {
        return businessProductID;
    }

    public static void setBusinessProductID(int id) {
        businessProductID = id;
    }

    public static int getProjectID() {
        return projectID;
    }

    public static void setProjectID(int id) {
        projectID = id;
    }

    public static String getChCode() {
        return chCode;
    }

    public static void setChCode(String code) {
        chCode = code;
    }

    /**
     * The application's meta-data value under name, or null when there is none.
     */
    public static Object loadMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
