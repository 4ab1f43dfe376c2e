/*
 * Copies show data into a shown ad's AdTrackInfo. The show counts come from AdLimitManager's
 * impression record for the placement, and the show interval and hybrid type come from the ad
 * unit. Each method returns early on null input and leaves the fields as they were.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;

/** Fills a shown ad's tracking info with its show counts and its source's limits. */
public class TrackingInfoUtil {
    public static void fillTrackingInfoInHandleAfterAdSourceShow(Context context, AdTrackInfo info, int materialId) {
        // materialId is not read; a null info or context leaves every field untouched.
        if (info == null || context == null) return;
        PlacementImpressionBean bean = AdLimitManager.getInstance(context).getPlacementImpressionInfo(info.getPlacementId());
        // A placement with no impression record leaves all the count fields as they were.
        if (bean != null) {
            info.setPlacementDayShowTime(bean.dayShowCount);
            // Per-source counts are keyed by the ad unit id; a unit with no entry gets only the
            // placement's day count set.
            PlacementImpressionBean.AdSourceImpressionInfo source = bean.adSourceMap.get(info.getAdUnitId());
            if (source != null) {
                info.setDayShowTime(source.dayShowCount);
                info.setHourShowTime(source.hourShowCount);
            }
        }
    }

    public static void setSourceDataWhenShow(AdTrackInfo info, AdPlacement.AdUnit unit) {
        // A null info or unit leaves the interval and hybrid type unset.
        if (info == null || unit == null) return;
        info.setAdUnitShowInterval(unit.getShowIntervalMs());
        info.setHybridType(unit.getHybridType());
    }
}
