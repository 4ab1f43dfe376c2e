/*
 * Loads and shows a rewarded ad through the SDK and, when the ad closes, reports whether the user
 * earned the reward. init resets the reward flag and starts an asynchronous load. Its callback
 * either stores the ad and calls loadSuccess, or calls loadFailure with a "code_message" string.
 * show installs a content callback, then displays the ad with a reward listener that only sets
 * rewardEarned. The dismissal handler passes that flag to sendCloseRv and resets it. The ad
 * reference is cleared after show, so each load serves one display.
 */
package com.jalnoren.plugin.admob.adapter;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BaseAdvertisingAdapter;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.utils.BBLogUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Admob激励广告
 */
public class AdmobRewardedAdapter extends BaseAdvertisingAdapter {

    private final static String logTag = "Admob";
    private RewardedAd rewardedAd;

    /**
     * Set by the reward listener during a display and read when the ad is dismissed; reset at
     * init, at show and after each close.
     */
    private boolean rewardEarned;

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            BBLogUtil.d(logTag, "RewardedVideoAdListener onRewardedVideoAdLoaded");
            AdmobRewardedAdapter.this.rewardedAd = rewardedAd;

            loadSuccess();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            String error = loadAdError.getCode() + "_" + loadAdError.getMessage();
            BBLogUtil.d(logTag, "RewardedVideoAdListener onRewardedVideoAdFailedToLoad " + error);
            loadFailure(error);
        }
    };


    @Override
    public void init() {

        BBLogUtil.d(logTag, getAdUnitIdOrEmpty() + " init");

        rewardEarned = false;

        RewardedAd.load(App.get(), mData.getAdUnitId(), new AdRequest.Builder().build(), loadCallback);
    }


    @Override
    public boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public boolean show(IAdvertising.Callback cb) {
        super.show(cb);
        if (isLoaded()) {


            // Cleared before each display so a reward from an earlier display cannot carry into
            // this close report.
            rewardEarned = false;


            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    BBLogUtil.d(logTag, "RewardedVideoAdListener onRewardedVideoAdClosed");
                    sendCloseRv(rewardEarned);
                    rewardEarned = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    BBLogUtil.d(logTag, "RewardedVideoAdListener onAdFailedToShow " + adError.getCode() + "_" + adError.getMessage());
                    // A show failure always closes as not rewarded, whatever the flag holds.
                    sendCloseRv(false);
                    rewardEarned = false;
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    BBLogUtil.d(logTag, "RewardedVideoAdListener onRewardedVideoAdLeftApplication");
                    // The click report comes from the SDK's click event only.
                    sendClickRv();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                    sendShowRv();
                }
            });

            rewardedAd.show(App.get().getCurAct(), new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                    BBLogUtil.d(logTag, "RewardedVideoAdListener onRewarded");
                    // Only records the reward; the report goes out with the close event, e.g. a
                    // reward followed by dismissal gives sendCloseRv(true), and dismissal without
                    // a reward gives sendCloseRv(false).
                    rewardEarned = true;

                }
            });
            rewardedAd = null;

            return true;
        }

        return false;
    }

    /**
     * Ad unit id for log messages, or an empty string when mData is null.
     */
    private String getAdUnitIdOrEmpty() {
        AdConfigItemBean data = this.mData;
        return data != null ? data.getAdUnitId() : "";
    }


}
