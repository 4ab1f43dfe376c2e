/*
 * Holds one load's result as a value: placement, scene, unit, helper and ads, stamped with the
 * time the bean was made. AdCacheManager matches on these fields to find the load behind a shown
 * ad.
 */
package com.ralbetec.jalnoren.ad.strategy.bean;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;

import java.util.List;

/** A loaded ad waiting to be shown: the unit, the helper that loaded it and its ads. */
public class AdCacheBean {
    private final String placementId;
    private final String scene;
    private final AdPlacement.AdUnit adUnit;
    private final BaseHelper baseHelper;
    private final List<AdNativeBean> adList;
    /**
     * Set when the bean is made, which is right after the unit fills.
     */
    private final long loadTime = System.currentTimeMillis();

    public AdCacheBean(String placementId, String scene, AdPlacement.AdUnit adUnit, BaseHelper baseHelper, List<AdNativeBean> adList) {
        this.placementId = placementId;
        this.scene = scene;
        this.adUnit = adUnit;
        this.baseHelper = baseHelper;
        this.adList = adList;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getScene() {
        return scene;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return adUnit;
    }

    public BaseHelper getBaseHelper() {
        return baseHelper;
    }

    public List<AdNativeBean> getAdList() {
        return adList;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /** Past the unit's cache time (minutes; 0 keeps it). */
    public boolean isExpired() {
        // Compares elapsed milliseconds since creation with getCacheTimeMs; a null unit or a value
        // of 0 or less never expires. Example: 60000 expires once more than 60 seconds have
        // passed.
        return adUnit != null && adUnit.getCacheTimeMs() > 0 && System.currentTimeMillis() - loadTime > adUnit.getCacheTimeMs();
    }
}
