package com.ralbetec.jalnoren.ad.strategy.util;

import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;

/** Records clicks on shown ads for the tracking upload. */
public class AdClickTracker {
    /** Click events are tracked as type 6. */
    public static void track(AdTrackInfo info, BAdInfo adInfo) {
        if (info == null) return;
        AdTrackManager.getInstance(JalnoRenAd.getInstance().getContext()).addAdTrackInfo(6, info, null);
    }

    /** Copies the placement's limits into the tracking info, so the upload carries them. */
    public static void fillTrackInfo(AdTrackInfo info, AdPlacement placement) {
        if (info == null || placement == null) return;
        info.setPlacementId(placement.getPlacementId());
        info.setFormat(placement.getFormat());
        info.setDayShowLimit(placement.getCapsByDay());
        info.setHourShowLimit(placement.getCapsByHour());
        info.setPlacementShowInterval(placement.getShowIntervalLimitMs());
    }
}
