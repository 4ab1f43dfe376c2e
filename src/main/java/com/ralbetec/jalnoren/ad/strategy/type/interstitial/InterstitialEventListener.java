package com.ralbetec.jalnoren.ad.strategy.type.interstitial;

import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/** What the strategy hears while this format's ad is on screen. */
public interface InterstitialEventListener extends BaseAdEventListener {
}
