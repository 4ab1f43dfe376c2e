/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.PlaceholderScreen;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Context and request are ignored, and only an empty unit id fails; the SDK can also fail, for
     * example when no ad fills the request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PlaceholderScreen.post(() -> {
            LoadAdError error = PlaceholderScreen.checkUnit(adUnitId);
            if (error != null) loadCallback.onAdFailedToLoad(error);
            else loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        boolean shown = PlaceholderScreen.showFullScreen(activity, "Test interstitial " + adUnitId, () -> {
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
