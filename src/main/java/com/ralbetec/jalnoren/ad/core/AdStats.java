/*
 * Reports each step of loading and showing an ad from the configured list, both to the log and as
 * one analytics event. Every event goes under the same event name, with the step and the ad as its
 * values.
 */
package com.ralbetec.jalnoren.ad.core;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * Statistics of the ad-list loaders (the game's native ad): each step is an analytics event
 * naming the step, the advertiser and its unit.
 */
public final class AdStats {
    private static final String EVENT = "game_native_ad";

    private AdStats() {
    }

    public static void reportFirstLoad(AdConfigItemBean bean) {
        record("first_load", bean, "");
    }

    public static void reportLoad(AdConfigItemBean bean) {
        record("load", bean, "");
    }

    public static void reportLoadSuccess(AdConfigItemBean bean) {
        record("load_success", bean, "");
    }

    public static void reportLoadFailure(AdConfigItemBean bean, String msg) {
        record("load_failure", bean, msg == null ? "" : msg);
    }

    public static void reportShow(AdConfigItemBean bean) {
        record("show", bean, "");
    }

    public static void reportClick(AdConfigItemBean bean) {
        record("click", bean, "");
    }

    private static void record(String step, AdConfigItemBean bean, String detail) {
        // For advertiser admob and unit 123 the ad text is admob_123, and a null bean gives an
        // empty text. The failure detail goes only to the log line, not to the event.
        String ad = bean == null ? "" : bean.getAdvertiserName() + "_" + bean.getAdUnitId();
        BBLogUtil.ad(step + " " + ad + " " + detail, "game_native");
        AiolosAnalysisManager.getInstance().recordEvent(EVENT, step, ad);
    }
}
