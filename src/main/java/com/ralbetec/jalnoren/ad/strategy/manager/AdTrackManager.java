package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialInfoBean;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.ShowIntervalLimiter;

/**
 * Tracks what happened to a shown ad. A show (type 5) counts against the placement's and the
 * source's day/hour caps and starts the show interval; every type is sent as an ad event.
 */
public class AdTrackManager {
    public static final int TYPE_SHOW = 5;
    private static AdTrackManager sInstance;
    private final Context context;

    private AdTrackManager(Context context) {
        this.context = context;
    }

    public static synchronized AdTrackManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AdTrackManager(context == null ? null : context.getApplicationContext());
        return sInstance;
    }

    public void addAdTrackInfo(int type, AdTrackInfo info, MaterialInfoBean material) {
        if (info == null) return;
        if (type == TYPE_SHOW && context != null) {
            AdLimitManager.getInstance(context).saveForShow(info.getFormat(), info.getPlacementId(), info.getAdUnitId());
            ShowIntervalLimiter.getInstance().recordShow(context, info.getPlacementId());
        }
        AdEventManager.getInstance(context).recordEvent(type, info);
    }

    public void addAdTrackInfoForError(int type, AdTrackInfo info) {
        if (info == null) return;
        AdEventManager.getInstance(context).recordEvent(type, info);
    }
}
