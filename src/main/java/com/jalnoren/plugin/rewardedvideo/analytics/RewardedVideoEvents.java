/*
 * Records rewarded video ad events through AiolosAnalytics, with one static method per stage of an
 * ad's life: request, load, show, click, close and reward outcome. Each method sends one fixed
 * event id constant with two string labels built from its arguments. The class keeps no state of
 * its own.
 */
package com.jalnoren.plugin.rewardedvideo.analytics;

import com.jalnoren.analytics.AiolosAnalytics;

public class RewardedVideoEvents {
    /**
     * The ids are opaque keys matched by the analytics side; changing one splits its history from
     * earlier reports.
     */
    public static final String REWARD_RESULT_EVENT_ID = "cc40643d-9142-4ca6-83db-b329abe8cd08";
    public static final String REQUEST_EVENT_ID = "08711ead-d726-461e-948a-758b819865f4";
    public static final String NO_REWARD_RESULT_EVENT_ID = "8b083bb0-9898-4593-b9c3-d497eed83add";
    public static final String CLICK_EVENT_ID = "ef6e49bf-c8ab-41b1-9fdf-db107c30ead3";
    public static final String LOAD_SUCCESS_EVENT_ID = "55ffc4ee-c4b9-4ce6-b474-b5c248d490d7";
    public static final String SHOW_EVENT_ID = "4de31e00-b58f-435c-bf06-b5a3c810e903";
    public static final String LOAD_FAILURE_EVENT_ID = "79f970a4-3c1c-476b-8def-fd29947ff93e";
    public static final String NOT_REWARDED_EVENT_ID = "25d39a0b-7918-4f68-8754-a9fed919707e";
    public static final String FIRST_REQUEST_EVENT_ID = "754dc1fd-f48c-4c16-ac43-e6136e163b08";

    public static void recordFirstRequest(String advertiserName, String adId) {
        // The second label joins both parts, e.g. "Admob" and "ad7" give "Admob_ad7", so reports can
        // be split by advertiser and by ad.
        AiolosAnalytics.get().recordEvent(FIRST_REQUEST_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

    public static void recordLoadFailure(String advertiserName, String adId, String errorMessage) {
        // Unlike the others, this one puts the advertiser and ad id in the first label and the
        // error message in the second.
        AiolosAnalytics.get().recordEvent(LOAD_FAILURE_EVENT_ID, advertiserName + "_" + adId, errorMessage);
    }

    /**
     * Uses the same label layout as recordFirstRequest but a different id, so the two are counted
     * under separate events.
     */
    public static void recordRequest(String advertiserName, String adId) {
        AiolosAnalytics.get().recordEvent(REQUEST_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

    public static void recordLoadSuccess(String advertiserName, String adId) {
        AiolosAnalytics.get().recordEvent(LOAD_SUCCESS_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

    public static void recordShow(String advertiserName, String adId) {
        AiolosAnalytics.get().recordEvent(SHOW_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

    public static void recordClick(String advertiserName, String adId) {
        AiolosAnalytics.get().recordEvent(CLICK_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

    /**
     * 按是否获得奖励记录不同的事件
     */
    public static void recordClose(String advertiserName, String adId, boolean isReward) {
        // Both branches send the same labels, e.g. "Admob" and "Admob_ad7"; only the event id
        // depends on isReward.
        if (isReward) {
            AiolosAnalytics.get().recordEvent(REWARD_RESULT_EVENT_ID, advertiserName, advertiserName + "_" + adId);
        } else {
            AiolosAnalytics.get().recordEvent(NO_REWARD_RESULT_EVENT_ID, advertiserName, advertiserName + "_" + adId);
        }
    }

    public static void recordNotRewarded(String advertiserName, String adId) {
        // Sends its own id, distinct from the NO_REWARD_RESULT event that recordClose sends when
        // isReward is false.
        AiolosAnalytics.get().recordEvent(NOT_REWARDED_EVENT_ID, advertiserName, advertiserName + "_" + adId);
    }

}
