/*
 * Records interstitial ad analytics events through the AiolosAnalysisManager singleton, with one
 * static method per ad step. Request, show, click, close and fail all work the same way: the
 * platform "JalnorenInterstitial" is swapped for a fixed self-ad label, and the placement ID is
 * sent as an extra argument only when it is not empty. recordAdPlay and recordAdSource build their
 * arguments differently, as noted at each. No state is kept, so calls are independent and can come
 * in any order.
 */
package com.jalnoren.plugin.interstitial.d;

import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * Describe:插屏广告统计
 */
public class InterstitialAnalytics {

    // 广告请求
    private static final String eventAdRequest = "da1fd06d-67aa-4497-9020-99f2575ec1be";
    // 广告来源
    private static final String eventAdSource = "F3D514494_7F8A_F4AC_043C_A9FDD110DCA2";
    // 广告展示
    private static final String eventAdDisplay = "ccd28a19-798e-442f-a9d4-ff6c86b2a204";
    // 广告点击
    public static final String eventAdClick = "f06150b6-f632-4d1d-962c-275f22ea50a4";
    // 广告播放
    private static final String eventAdPlay = "adff7a2f-ab02-419f-87d4-64cd58f43d73";
    // 广告关闭
    private static final String eventAdClose = "df454908-32d9-42af-86d8-8fca5c091e23";
    // 广告失败
    private static final String eventAdFail = "74017f15-6a73-4ebe-b2ba-b41ff3be23bc";
    // 广告显示
    private static final String eventAdShow = "c632a96a-9191-42ae-acde-3d490a46a7d4";

    /**
     * 记录广告播放
     *
     * @param platform 平台 JalnorenInterstitial 自有广告，否则三方广告
     */
    public static void recordAdPlay(int adIndex, String platform, String adLocation) {
        // Only the entry at index 0 also records the play event; every entry records the display
        // event below.
        if (adIndex == 0) {
            // A self ad is logged with the label alone. A third-party ad is logged with its
            // platform plus "platform_location", so platform "X" and location "home" give
            // "X_home".
            if (isSelfAd(platform)) {
                AiolosAnalysisManager.getInstance().recordEvent(eventAdPlay, "自有广告");
            } else {
                AiolosAnalysisManager.getInstance().recordEvent(eventAdPlay, platform, platform + "_" + adLocation);
            }
        }
        // The display event does not depend on adIndex, so an entry at index 0 records both the
        // play and the display event.
        if (isSelfAd(platform)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdDisplay, "自有广告");
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdDisplay, platform, platform + "_" + adLocation);
        }
    }

    /**
     * 记录广告请求
     */
    public static void recordAdRequest(String platform, String placementID) {
        if (isSelfAd(platform)) {
            // Only the local parameter is reassigned. From here on, the self-ad label takes the
            // place of the platform name in the event.
            platform = "自有广告";
        }
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // one-argument form with no placement.
        if (TextUtils.isEmpty(placementID)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdRequest, platform);
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdRequest, platform, placementID);
        }
    }

    /**
     * 记录广告展示
     */
    public static void recordAdShow(String platform, String placementID) {
        if (isSelfAd(platform)) {
            platform = "自有广告";
        }
        if (TextUtils.isEmpty(placementID)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdShow, platform);
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdShow, platform, placementID);
        }
    }

    /**
     * 记录广告关闭
     */
    public static void recordAdClick(String platform, String placementID) {
        // Only eventAdClick is sent here, with the same self-ad mapping and empty-placement
        // fallback as the other record methods.
        if (isSelfAd(platform)) {
            platform = "自有广告";
        }
        if (TextUtils.isEmpty(placementID)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdClick, platform);
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdClick, platform, placementID);
        }
    }

    /**
     * Sends eventAdClose using the same platform mapping and the same placement rule as
     * recordAdRequest.
     */
    public static void recordAdClose(String platform, String placementID) {
        if (isSelfAd(platform)) {
            platform = "自有广告";
        }
        if (TextUtils.isEmpty(placementID)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdClose, platform);
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdClose, platform, placementID);
        }
    }

    /**
     * 记录广告失败
     */
    public static void recordAdFail(String platform, String placementID) {
        if (isSelfAd(platform)) {
            platform = "自有广告";
        }
        if (TextUtils.isEmpty(placementID)) {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdFail, platform);
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(eventAdFail, platform, placementID);
        }
    }

    /**
     * 是否为自有广告
     */
    private static boolean isSelfAd(String platform) {
        // TextUtils.equals handles null, so a null platform gives false and is treated as
        // third-party.
        return TextUtils.equals(platform, "JalnorenInterstitial");
    }

    /**
     * 记录广告来源
     */
    public static void recordAdSource(String platform, String placementID, String adFormat) {
        // Ad format "5" wins over platform; a self ad with ad format "5" is still recorded as
        // native.
        if ("5".equals(adFormat)) {
            // Unlike the other methods, placementID is passed as-is even when empty, and the
            // platform name itself is never sent, only one of three category labels.
            AiolosAnalysisManager.getInstance().recordEvent(eventAdSource, "原生广告", placementID);
        } else {
            if (isSelfAd(platform)) {
                AiolosAnalysisManager.getInstance().recordEvent(eventAdSource, "自有广告", placementID);
            } else {
                AiolosAnalysisManager.getInstance().recordEvent(eventAdSource, "插屏广告", placementID);
            }
        }
    }

}
