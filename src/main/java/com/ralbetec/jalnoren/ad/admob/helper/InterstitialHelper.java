/*
 * Loads one AdMob interstitial and shows it at most once. load asks the SDK for an ad, keeps the
 * one it returns in mAd and reports the load or the failure; isLoaded just checks mAd. show takes
 * the ad out of mAd before showing it, so a second show returns false until another load succeeds.
 * The full-screen callbacks set there turn AdMob's show, click, dismiss and show-failure events
 * into the base helper's reports.
 */
package com.ralbetec.jalnoren.ad.admob.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;

/** AdMob full-screen interstitial: load, show once, report show/click/close. */
public class InterstitialHelper extends BaseInterstitialHelper {
    private InterstitialAd mAd;

    public InterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Interstitial adParam, IAdListener.InterstitialListener listener) {
        super.load(context, adParam, listener);
        callbackRequest(adParam, listener);
        InterstitialAd.load(mContext, adParam.getAdUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored before the load report, so a listener that calls show from inside the
                // report finds the ad.
                mAd = ad;
                callbackInterstitialLoad(adParam, listener);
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
        InterstitialAd ad = mAd;
        if (ad == null || activity == null) return false;
        // Cleared first, so this ad is shown only once; the local copy still serves the show and
        // its callbacks.
        mAd = null;
        // The callback is set before show so that no full-screen event of this showing is missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callbackInterstitialShow(mParam, mListener);
            }

            @Override
            public void onAdClicked() {
                callbackInterstitialClick(mParam, mListener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callbackInterstitialClose(mParam, mListener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callbackRenderFail(mParam, mListener, error.getCode(), error.getMessage());
            }
        });
        ad.show(activity);
        return true;
    }

    @Override
    protected void destroyAd() {
        // Only the reference is dropped; an ad already being shown keeps its callback.
        mAd = null;
    }
}
