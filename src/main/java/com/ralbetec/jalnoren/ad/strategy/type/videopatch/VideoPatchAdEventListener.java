package com.ralbetec.jalnoren.ad.strategy.type.videopatch;

import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/** What the strategy hears while this format's ad is on screen. */
public interface VideoPatchAdEventListener extends BaseAdEventListener {
    void onSkip(BAdInfo adInfo);
}
