package com.ralbetec.jalnoren.ad.core.internal.util;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;

/** Turns the server's numeric ids of an ad unit into the SDK's types. */
public class ConvertUtil {
    /** The advertiser id is the provider's index; an unknown id gives null. */
    public static AdProviderType convertAdVertiserIdToAdProviderType(int adVertiserId) {
        return AdProviderType.getAdProvider(adVertiserId);
    }

    /**
     * The style id picks how the unit renders: 1 self-rendered, 2 template; 0 and any other
     * value keep the standard rendering.
     */
    public static int convertStyleIdToHybridType(AdProviderType providerType, int format, int styleId) {
        switch (styleId) {
            case AdParam.Base.HYBRID_TYPE_NATIVE:
            case AdParam.Base.HYBRID_TYPE_NATIVE_EXPRESS:
                return styleId;
            default:
                return AdParam.Base.HYBRID_TYPE_ORGIN;
        }
    }

    public static String getHybridTypeName(int hybridType) {
        return AdParam.Base.getHybridTypeName(hybridType);
    }
}
