package com.ralbetec.jalnoren.ad.strategy.type.rewardvideo;

import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/** What the strategy hears while this format's ad is on screen. */
public interface RewardVideoCallback extends BaseAdEventListener {
    void onReward(BAdInfo adInfo);

    void onSkip(BAdInfo adInfo);

    void onVideoCached(BAdInfo adInfo);

    void onVideoComplete(BAdInfo adInfo);
}
