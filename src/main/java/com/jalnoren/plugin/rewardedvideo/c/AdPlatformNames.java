/*
 * Maps numeric advertiser type codes, held as strings, to ad platform display names; a code not in
 * the table gives null from the lookup.
 */
package com.jalnoren.plugin.rewardedvideo.c;

import java.util.HashMap;
import java.util.Map;

public class AdPlatformNames {
    private static Map<String, String> platformNames = new HashMap<String, String>();

    static {
        platformNames.put("15", "IronSource");
        platformNames.put("8", "Admob");
        platformNames.put("16", "Vungle");
        platformNames.put("17", "UnityAds");
    }

    public static String getPlatformName(String adType) {
        return platformNames.get(adType);
    }
}
