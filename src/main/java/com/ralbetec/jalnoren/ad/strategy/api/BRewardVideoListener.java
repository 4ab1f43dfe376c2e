/*
 * Rewarded video events: the base callbacks plus reward, skip, video cached and video complete
 * callbacks.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BRewardVideoListener extends BBaseListener {
    /** The user has earned the reward. */
    void onReward(BAdInfo adInfo);

    void onSkip(BAdInfo adInfo);

    void onVideoCached(BAdInfo adInfo);

    void onVideoComplete(BAdInfo adInfo);
}
