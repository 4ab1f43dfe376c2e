/*
 * Splash ad events: the base callbacks plus skip and time-over.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BSplashListener extends BBaseListener {
    void onSkip(BAdInfo adInfo);

    void onTimeOver(BAdInfo adInfo);
}
