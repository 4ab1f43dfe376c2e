package com.ralbetec.jalnoren.ad.strategy.util;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/** Logs each call the app makes on an ad object, with the placement and format. */
public class CommonSDKUtil {
    public static void apiLog(String placementId, String formatName, String api, String detail, Object caller) {
        LogUtil.iP(placementId, "API", () -> formatName + " " + api + " " + detail + " @" + System.identityHashCode(caller));
    }
}
