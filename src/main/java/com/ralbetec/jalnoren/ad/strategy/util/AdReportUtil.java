package com.ralbetec.jalnoren.ad.strategy.util;

import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reports the steps of an ad (request, fill, impression, click, close) with their result to the
 * app's analytics recorder as "AD_&lt;action&gt;" events.
 */
public class AdReportUtil {
    private static void send(String placementId, String format, String action, String result, String detail, String provider, String unitId) {
        Map<String, String> map = new HashMap<>();
        map.put("placement_id", placementId == null ? "" : placementId);
        map.put("format", format == null ? "" : format);
        map.put("result", result == null ? "" : result);
        if (detail != null && !detail.isEmpty()) map.put("detail", detail);
        if (provider != null) map.put("provider", provider);
        if (unitId != null) map.put("unit_id", unitId);
        LogUtil.iP(placementId, "Report", () -> action + " " + map);
        IThirdAnalyticsEventRecorder recorder = JalnoRenAd.getInstance().getThirdAnalyticsEventRecorder();
        if (recorder != null) recorder.logEvent("AD_" + action.toUpperCase(Locale.ROOT), map);
    }

    /** A placement-level step, before any ad source is known. */
    public static void report(String placementId, String format, String action, String result, Object caller) {
        send(placementId, format, action, result, null, null, null);
    }

    public static void report(String placementId, String format, String action, String result, boolean preload, Object caller) {
        send(placementId, format, action, result, preload ? "preload" : null, null, null);
    }

    /** A step of the ad that is on screen; nothing is reported without its tracking info. */
    public static void report(AdTrackInfo info, String action, String result, String detail) {
        if (info == null) return;
        send(info.getPlacementId(), String.valueOf(info.getFormat()), action, result, detail, info.getAdProviderType(), info.getAdUnitId());
    }
}
