/*
 * Loads and shows one full-screen interstitial ad through the ads SDK and reports its lifecycle
 * events to the base adapter. init starts an asynchronous load. Its callback either stores the ad
 * and calls loadSuccess, or passes a "code_message" string to loadFailure. show attaches a content
 * callback that maps dismissal, show failure, click and impression to the base class's send
 * methods, then displays the ad on the current activity. Each loaded ad is shown at most once:
 * show clears the reference, so isLoaded turns false and init must run again before the next show.
 */
package com.jalnoren.plugin.admob.adapter;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.helper.BaseAdvertisingAdapter;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.utils.BBLogUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Admob插页广告
 */
public class AdmobInterstitialAdapter extends BaseAdvertisingAdapter {

    private final static String logTag = "Admob";

    /**
     * Set only by a successful load and cleared right after show; null means no ad is ready.
     */
    private InterstitialAd interstitialAd;


    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            BBLogUtil.d(logTag, "AdListener onAdLoaded");
            AdmobInterstitialAdapter.this.interstitialAd = interstitialAd;

            loadSuccess();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            BBLogUtil.d(logTag, "AdListener onAdFailedToLoad");
            // The error text joins code and message, e.g. code 3 with message "timeout" gives
            // "3_timeout".
            loadFailure(loadAdError.getCode() + "_" + loadAdError.getMessage());
        }
    };


    @Override
    public void init() {
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(App.get(), mData.getAdUnitId(), builder.build(), loadCallback);
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    @Override
    public boolean show(IAdvertising.Callback cb) {
        super.show(cb);
        if (isLoaded()) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    sendCloseIn();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    BBLogUtil.d(logTag, "onAdFailedToShowFullScreenContent " + adError.getCode() + "_" + adError.getMessage());
                    // A failed show is reported as a close, so the caller sees the ad finish
                    // either way.
                    sendCloseIn();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // The click report is sent on an actual click, not on impression.
                    sendClickIn();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    sendShowIn();
                }
            });
            interstitialAd.show(App.get().getCurAct());
            // Dropping the reference here means a second show call returns false until a fresh
            // load completes.
            interstitialAd = null;
            return true;
        }

        return false;
    }
}
