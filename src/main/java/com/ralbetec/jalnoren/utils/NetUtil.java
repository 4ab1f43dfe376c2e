package com.ralbetec.jalnoren.utils;

import com.ralbetec.jalnoren.base.manager.NetChangeManager;

/**
 * Static network-state questions, answered by NetChangeManager.
 */
public final class NetUtil {
    public static final String NET_WIFI = "wifi";
    public static final String NET_MOBILE = "mobile";
    public static final String NET_NONE = "none";

    private NetUtil() {
    }

    public static boolean isNetActive() {
        return NetChangeManager.getInstance().isNetActive();
    }

    public static boolean isWiFiActive() {
        return NetChangeManager.getInstance().isWiFiActive();
    }

    /**
     * True when the active network is not wifi, so data is paid for.
     */
    public static boolean isUseTraffic() {
        return isNetActive() && !isWiFiActive();
    }

    /**
     * "wifi", "mobile" or "none", as the game and crash reports get it.
     */
    public static String getNetworkType() {
        if (!isNetActive()) {
            return NET_NONE;
        }
        return isWiFiActive() ? NET_WIFI : NET_MOBILE;
    }

    public static String getNetString() {
        return NetChangeManager.getInstance().getNetString();
    }
}
