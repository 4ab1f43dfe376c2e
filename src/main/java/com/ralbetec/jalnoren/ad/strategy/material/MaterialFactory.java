package com.ralbetec.jalnoren.ad.strategy.material;

import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

import java.util.Random;

/**
 * Decides whether a shown ad's creative is collected: the server's MaterialCollect setting turns
 * it on and gives the sampled share in percent.
 */
public class MaterialFactory {
    public static boolean collectEnable = false;
    public static int collectRate = 0;
    private static final Random RANDOM = new Random();

    /** The material of the ad, or null when collection is off or this ad is not sampled. */
    public static MaterialInfo create(BAdInfo adInfo) {
        if (!collectEnable || adInfo == null || RANDOM.nextInt(100) >= collectRate) return null;
        MaterialInfo info = new MaterialInfo();
        if (adInfo.getAdUnit() != null) {
            info.placementId = adInfo.getAdUnit().getPlacementId();
            info.unitId = adInfo.getAdUnit().getUnitId();
            info.adProvider = String.valueOf(adInfo.getAdUnit().getAdProviderType());
        }
        AdNativeBean bean = adInfo.getAdNativeBean();
        if (bean != null && bean.getContent() != null) info.materialId = bean.getContent().getMaterialId();
        return info;
    }
}
