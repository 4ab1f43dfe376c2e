/*
 * Loads one AdMob rewarded ad and shows it at most once, turning AdMob's events into the base
 * helper's reward-video reports. A successful load stores the ad and reports load and then cached,
 * one right after the other. show takes the ad out of mAd and sets the full-screen callbacks for
 * show, click, dismiss and show failure. It also passes a reward listener that reports completion
 * and then verification.
 */
package com.ralbetec.jalnoren.ad.admob.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;

/** AdMob rewarded video: the reward is reported when AdMob grants it, before the close. */
public class RewardVideoHelper2 extends BaseRewardVideoHelper {
    private RewardedAd mAd;

    public RewardVideoHelper2(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.RewardVideo adParam, IAdListener.RewardVideoListener listener) {
        super.load(context, adParam, listener);
        callbackRequest(adParam, listener);
        RewardedAd.load(mContext, adParam.getAdUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored before the reports, so a listener that shows the ad from inside them
                // finds it.
                mAd = ad;
                callbackRewardVideoLoad(adParam, listener);
                callbackRewardVideoCached(adParam, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callbackRequestFail(adParam, listener, error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return mAd != null;
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        RewardedAd ad = mAd;
        if (ad == null || activity == null) return false;
        // Cleared before showing, so a second show returns false until another load succeeds.
        mAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callbackRewardVideoShow(mParam, mListener);
            }

            @Override
            public void onAdClicked() {
                callbackRewardVideoClick(mParam, mListener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callbackRewardVideoClose(mParam, mListener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callbackRenderFail(mParam, mListener, error.getCode(), error.getMessage());
            }
        });
        // AdMob calls this listener when the user earns the reward. Completion is reported before
        // verification, and neither is reported if the reward is never earned.
        ad.show(activity, item -> {
            callbackRewardVideoComplete(mParam, mListener);
            callbackRewardVideoVerify(mParam, mListener);
        });
        return true;
    }

    @Override
    protected void destroyAd() {
        // Drops the loaded ad so isLoaded reads false.
        mAd = null;
    }
}
