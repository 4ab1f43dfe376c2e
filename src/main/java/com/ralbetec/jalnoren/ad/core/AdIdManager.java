package com.ralbetec.jalnoren.ad.core;

/**
 * Swaps real ids for the networks' public demo ids when the app or the debug switch asks for
 * demo ids. Only AdMob publishes demo ids this SDK knows; every other network keeps its ids.
 */
public class AdIdManager {
    private static final String ADMOB_DEMO_APP_ID = "ca-app-pub-3940256099942544~3347511713";

    private static boolean enabled() {
        return JalnoRenAd.getInstance().getAdConfig().isUseDemoIdForApp();
    }

    public static String getAppId(String appId, AdProviderType type) {
        return enabled() && type == AdProviderType.ADMOB ? ADMOB_DEMO_APP_ID : appId;
    }

    public static String getAppKey(String appKey, AdProviderType type) {
        return getAppId(appKey, type);
    }

    /** {appId, unitId} to use instead, or null to keep the given ones. */
    public static String[] enableUseDemoId(String appId, String unitId, int hybridType, AdParam.Base base, AdProviderType type) {
        if (!enabled() || type != AdProviderType.ADMOB) return null;
        String unit;
        if (base instanceof AdParam.RewardVideo) unit = "ca-app-pub-3940256099942544/5224354917";
        else if (base instanceof AdParam.Interstitial) unit = "ca-app-pub-3940256099942544/1033173712";
        else if (base instanceof AdParam.Banner) unit = "ca-app-pub-3940256099942544/6300978111";
        else unit = "ca-app-pub-3940256099942544/2247696110";
        return new String[]{ADMOB_DEMO_APP_ID, unit};
    }
}
