package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/** The end of a placement's load: the unit that filled with its ads, or the error. */
public interface LoadCallback {
    void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> adList);

    void onFail(AdError error);

    /** A banner refreshed by itself. */
    default void onAutoRefreshLoad() {
    }
}
