/*
 * Video patch ad events: the base callbacks plus one skip callback.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BVideoPatchListener extends BBaseListener {
    void onSkip(BAdInfo adInfo);
}
