/*
 * Reads the active network from ConnectivityManager to tell whether it is connected and whether it
 * is Wi-Fi or mobile, and hands out empty form body builders.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.base.BBHelper;

import okhttp3.FormBody;

/**
 * The network state, and form bodies for posts.
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no manager or no active network; every check below treats that as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        // isConnected and isNetworkConnected give the same answer as isNetworkAvailable.
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "mobile", "none" or the type's own name.
     */
    public static String getNetworkType() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Other connected types, e.g. Ethernet, return the name Android gives the type.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName();
    }

    public static FormBody.Builder newFormBuilder() {
        return new FormBody.Builder();
    }

    public static FormBody.Builder createRequestBody() {
        // Both builder methods return a fresh, empty FormBody.Builder.
        return new FormBody.Builder();
    }
}
