package com.jalnoren.aiolos.util;

import android.content.Context;

import com.jalnoren.utils.NetworkUtils;

/** Network state for the reports and the request header, read through the app's NetworkUtils. */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable();
    }

    /** "wifi", "mobile", another type's name, or "" without a network. */
    public static String getNetType(Context context) {
        String type = context == null ? "none" : NetworkUtils.getNetworkType();
        return "none".equals(type) ? "" : type;
    }
}
