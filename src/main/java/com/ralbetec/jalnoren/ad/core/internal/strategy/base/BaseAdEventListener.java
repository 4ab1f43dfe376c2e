package com.ralbetec.jalnoren.ad.core.internal.strategy.base;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/** What the strategy hears while an ad is on screen. Each ad format adds its own events. */
public interface BaseAdEventListener {
    void onShow(BAdInfo adInfo);

    void onClick(BAdInfo adInfo);

    void onClose(BAdInfo adInfo);

    void onRenderFail(BAdInfo adInfo, AdError error);
}
