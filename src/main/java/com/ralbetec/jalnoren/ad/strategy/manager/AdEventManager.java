/*
 * Turns an SDK event code and an ad's tracking info into a flat string map, logs it, and hands it
 * to the analytics recorder registered on JalnoRenAd under the name AD_EVENT_ followed by the
 * code. One lazily created instance serves every caller, created under the class lock so
 * concurrent first calls share it. Nothing is queued: when no recorder is set at call time, the
 * event is only logged.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's numbered ad events (6 click, 14 close, 106 reward, 1xx/2xx init and config
 * steps) to the app's analytics recorder as "AD_EVENT_&lt;code&gt;".
 */
public class AdEventManager {
    private static AdEventManager sInstance;

    private AdEventManager() {
    }

    public static synchronized AdEventManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AdEventManager();
        return sInstance;
    }

    public static AdEventManager get(Context context) {
        return getInstance(context);
    }

    /**
     * With a null info the map stays empty and the event still goes out, so code 14 with no info
     * becomes AD_EVENT_14 with no parameters. report, record and dispatch all end here.
     */
    public void recordEvent(int code, AdTrackInfo info) {
        Map<String, String> map = new HashMap<>();
        if (info != null) {
            map.put("placement_id", String.valueOf(info.getPlacementId()));
            map.put("unit_id", String.valueOf(info.getAdUnitId()));
            map.put("provider", String.valueOf(info.getAdProviderType()));
            map.put("format", String.valueOf(info.getFormat()));
        }
        LogUtil.i("Event", () -> "event " + code + " " + map);
        IThirdAnalyticsEventRecorder recorder = JalnoRenAd.getInstance().getThirdAnalyticsEventRecorder();
        if (recorder != null) recorder.logEvent("AD_EVENT_" + code, map);
    }

    public void report(int code, AdTrackInfo info) {
        recordEvent(code, info);
    }

    public void record(int code, AdTrackInfo info) {
        recordEvent(code, info);
    }

    public void dispatch(int code, AdTrackInfo info) {
        recordEvent(code, info);
    }
}
