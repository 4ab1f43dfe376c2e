package com.ralbetec.jalnoren.ad.strategy.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The loaded ads of all placements, until they are shown. */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final List<AdCacheBean> cache = new CopyOnWriteArrayList<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void put(AdCacheBean bean) {
        if (bean != null) cache.add(bean);
    }

    private boolean matches(AdCacheBean b, String placementId, String scene, String adSourceId, int hybridType) {
        return TextUtils.equals(b.getPlacementId(), placementId) && TextUtils.equals(b.getScene(), scene)
                && b.getAdUnit() != null && TextUtils.equals(b.getAdUnit().getUnitId(), adSourceId)
                && b.getAdUnit().getHybridType() == hybridType;
    }

    /**
     * The cached load of this unit that holds the ad (any of the unit's loads when the ad is
     * null); it leaves the cache, as the ad is being shown.
     */
    public AdCacheBean getTrackingInfoAndRemove(String placementId, String scene, String adSourceId, int hybridType, AdNativeBean adNativeBean) {
        for (AdCacheBean b : cache) {
            if (!matches(b, placementId, scene, adSourceId, hybridType)) continue;
            if (adNativeBean != null && b.getAdList() != null && !b.getAdList().contains(adNativeBean)) continue;
            cache.remove(b);
            return b;
        }
        return null;
    }

    /** Drops the placement's loads. */
    public void remove(String placementId, String scene) {
        Iterator<AdCacheBean> it = cache.iterator();
        while (it.hasNext()) {
            AdCacheBean b = it.next();
            if (TextUtils.equals(b.getPlacementId(), placementId) && TextUtils.equals(b.getScene(), scene)) cache.remove(b);
        }
    }
}
