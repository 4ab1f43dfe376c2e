/*
 * Loads an AdMob banner view ahead of time and later moves it into a container the caller gives.
 * load builds a fresh AdView and reports request, load, failure and click through the base
 * helper's callbacks. isLoaded turns true only after the first onAdLoaded, and show needs that
 * state before it reports the show. destroyAd detaches and destroys the view and resets both
 * fields, so the helper can be loaded again.
 */
package com.ralbetec.jalnoren.ad.admob.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;

/** AdMob banner: the AdView loads first and is put into the app's container on show. */
public class BannerHelper extends BaseBannerHelper {
    private AdView mAdView;
    private boolean mLoaded;

    public BannerHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Banner adParam, IAdListener.BannerListener listener) {
        super.load(context, adParam, listener);
        callbackRequest(adParam, listener);
        // Cleared before the new view is built, so isLoaded reads false until this load succeeds
        // even if an earlier banner had loaded.
        mLoaded = false;
        AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adParam.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onAdLoaded can fire again for the same AdView when it loads again, such as on a
                // refresh; the flag keeps the load report to one per load call.
                if (mLoaded) return;
                mLoaded = true;
                callbackBannerLoad(adParam, listener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callbackRequestFail(adParam, listener, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdClicked() {
                callbackBannerClick(mParam, mListener);
            }
        });
        mAdView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return mLoaded && mAdView != null;
    }

    @Override
    public boolean show(Activity activity, ViewGroup viewGroup, AdNativeBean adNativeBean) {
        if (!isLoaded() || viewGroup == null) return false;
        // A view can have only one parent, so the banner is taken out of any earlier container
        // first; otherwise addView would throw.
        if (mAdView.getParent() instanceof ViewGroup) ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        viewGroup.removeAllViews();
        viewGroup.addView(mAdView);
        callbackBannerShow(mParam, mListener);
        return true;
    }

    @Override
    protected void destroyAd() {
        if (mAdView != null) {
            if (mAdView.getParent() instanceof ViewGroup) ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            mAdView.destroy();
        }
        mAdView = null;
        mLoaded = false;
    }
}
