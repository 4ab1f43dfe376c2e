/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderScreen;

/** The placeholder grants its reward when the user closes it, then reports the dismissal. */
public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        PlaceholderScreen.post(() -> {
            LoadAdError error = PlaceholderScreen.checkUnit(adUnitId);
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new RewardedAd(adUnitId));
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback;
        boolean shown = PlaceholderScreen.show(activity, "Test rewarded ad " + adUnitId, () -> {
            // Every reward here is amount 1 of type "reward", while the SDK passes the amount and
            // type set for the ad unit.
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
        if (cb == null) return;
        if (shown) {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        } else {
            cb.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show in", "stand-in"));
        }
    }
}
