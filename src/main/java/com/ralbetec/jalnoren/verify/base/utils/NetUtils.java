/*
 * Answers network-state questions using the ConnectivityManager of the application context from
 * BBHelper.getAppContext. isWiFiActive and isNetActive feed isUseTraffic and getNetString, which
 * reduce the state to a Wi-Fi, mobile data or no-network label. getNetworkType builds a display
 * label from the active network and maps mobile subtypes to 2G, 3G or 4G. isConnected maps the
 * active network into NetState, and getNetworkCategory turns that into a numeric code string.
 * getTenDigitsTime adds a seconds timestamp. The first two helpers catch exceptions and return
 * false; getNetworkType and isConnected have no try block.
 */
package com.ralbetec.jalnoren.verify.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralbetec.jalnoren.base.BBHelper;

public class NetUtils {

    /**
     * 判断WiFi的状态
     */
    public static boolean isWiFiActive() {
        // Any exception, including one from a null Wi-Fi NetworkInfo when getState is called, is
        // printed and reported as not active.
        try {
            Object service = BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == service) {
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) service;
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = info.getState();

            boolean isActive = false;
            // CONNECTING counts as active, so a Wi-Fi link still being set up already reports
            // true.
            if ((state == NetworkInfo.State.CONNECTED)
                    || (state == NetworkInfo.State.CONNECTING)) {
                isActive = true;
            }
            return isActive;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前是否正在连网
     */
    public static boolean isNetActive() {
        try {
            ConnectivityManager service = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == service) {
                return false;
            }
            // Needs an active network that is also reported available; whether it is connected is
            // not checked here.
            return service.getActiveNetworkInfo() != null && service.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否正在使用流量上网
     */
    public static boolean isUseTraffic() {
        // Mobile data is inferred: some network is active while Wi-Fi is neither connected nor
        // connecting. Example: an active network with Wi-Fi CONNECTING gives false.
        return isNetActive() && !isWiFiActive();
    }

    /**
     * 获取当前时间戳
     * @return 十位时间戳
     */
    public static String getTenDigitsTime() {
        // Integer division gives whole seconds since the epoch; for example 1_234_567_890_123 ms
        // becomes "1234567890".
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * 获取当前网络类型
     */
    public static String getNetworkType() {
        ConnectivityManager service = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing or unconnected network all yield the same no-network
        // label.
        if (null == service) {
            return "无网络";
        }
        NetworkInfo networkInfo = service.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "无网络";
        }
        // A connected network that is neither Wi-Fi nor mobile keeps this no-network label.
        String strNetworkType = "无网络";
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "WIFI";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Starts from the platform subtype name, so a subtype not listed in the switch is
            // reported by that raw name.
            strNetworkType = networkInfo.getSubtypeName();

            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    strNetworkType = "4G";
                    break;
            }
            // Checked after the switch, so a raw subtype name left unmapped is still turned into
            // 3G when it matches one of these three names, ignoring case.
            if (strNetworkType.equalsIgnoreCase("TD-SCDMA") || strNetworkType.equalsIgnoreCase("WCDMA") || strNetworkType.equalsIgnoreCase("CDMA2000")) {
                strNetworkType = "3G";
            }
        }
        return strNetworkType;
    }

    public static String getNetString() {
        // Wi-Fi is tested first, so a connecting Wi-Fi link wins over an active mobile network;
        // isUseTraffic then queries both states again.
        if (isWiFiActive()) {
            return "WIFI";
        } else if (isUseTraffic()) {
            return "数据网络";
        }
        return "无网络";
    }

    public static String getNetworkCategory() {
        // "0" means none, "1" Wi-Fi, and "2" to "4" the mobile generation. NET_UNKNOWN has no case
        // and keeps "0", the same as NET_NO.
        String mType = "0";
        switch (isConnected()) {
            case NET_NO:
                break;
            case NET_2G:
                mType = "2";
                break;
            case NET_3G:
                mType = "3";
                break;
            case NET_4G:
                mType = "4";
                break;
            case NET_WIFI:
                mType = "1";
                break;
        }
        return mType;
    }

    /**
     * Unlike getNetworkType, a connecting network counts here, and unlisted subtypes become
     * NET_UNKNOWN rather than a raw name.
     */
    public static NetState isConnected() {
        NetState netState = NetState.NET_NO;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) BBHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
            switch (mNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE: {
                    switch (mNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netState = NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netState = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netState = NetState.NET_4G;
                            break;
                        default:
                            netState = NetState.NET_UNKNOWN;
                    }
                    break;
                }
                // The break after this block ends the Wi-Fi case; any other connection type falls
                // to default and becomes NET_UNKNOWN.
                case ConnectivityManager.TYPE_WIFI: {
                    netState = NetState.NET_WIFI;
                }
                break;
                default:
                    netState = NetState.NET_UNKNOWN;
                    break;
            }
        }
        return netState;
    }

    /**
     * NET_NO means no active network, or one neither connected nor connecting. NET_UNKNOWN means a
     * live network whose type or mobile subtype is not listed.
     */
    public enum NetState {
        NET_NO,
        NET_2G,
        NET_3G,
        NET_4G,
        NET_WIFI,
        NET_UNKNOWN
    }
}
