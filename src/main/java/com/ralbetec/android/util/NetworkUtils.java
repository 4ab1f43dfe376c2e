/*
 * Maps the active network reported by ConnectivityManager to a NetState, and splits mobile links
 * by their radio subtype.
 */
package com.ralbetec.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on.
 */
public final class NetworkUtils {
    public enum NetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_5G, NET_WIFI, NET_ETHER, NET_UNKNOWN
    }

    private NetworkUtils() {
    }

    public static NetState getNetState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as NET_NO.
            if (info == null || !info.isConnected()) {
                return NetState.NET_NO;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetState.NET_WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return NetState.NET_ETHER;
                case ConnectivityManager.TYPE_MOBILE:
                    // Among mobile subtypes, the listed older ones are 2G, LTE is 4G and NR is 5G.
                    // Every other subtype, including an unknown one, counts as 3G.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NetState.NET_2G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NetState.NET_4G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return NetState.NET_5G;
                        default:
                            return NetState.NET_3G;
                    }
                default:
                    // A connection over another transport, such as Bluetooth or VPN, gives
                    // NET_UNKNOWN.
                    return NetState.NET_UNKNOWN;
            }
        } catch (Exception e) {
            // Any failure, such as a null context or a missing network-state permission, also
            // gives NET_UNKNOWN.
            return NetState.NET_UNKNOWN;
        }
    }
}
