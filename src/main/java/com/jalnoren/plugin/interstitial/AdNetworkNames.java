/*
 * Maps numeric advertiser id strings to network display names through a static table filled once
 * when the class loads.
 */
package com.jalnoren.plugin.interstitial;

import java.util.HashMap;
import java.util.Map;

public class AdNetworkNames {

    private static Map<String, String> networkNames = new HashMap<>();

    static {
        networkNames.put("25", "Adcolony");
        networkNames.put("15", "IronSource");
        networkNames.put("8", "Admob");
        networkNames.put("16", "Vungle");
        networkNames.put("18", "Mobvista");
        networkNames.put("17", "UnityAds");
        networkNames.put("22", "JalnorenInterstitial");
        networkNames.put("26", "FaceBook");
    }

    public static String getNetworkName(String id) {
        // An id missing from the table, such as "9", gives null rather than an empty string.
        return networkNames.get(id);
    }
}
