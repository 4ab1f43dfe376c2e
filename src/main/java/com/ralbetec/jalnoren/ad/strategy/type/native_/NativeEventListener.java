package com.ralbetec.jalnoren.ad.strategy.type.native_;

import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/** What the strategy hears while this format's ad is on screen. */
public interface NativeEventListener extends BaseAdEventListener {
}
