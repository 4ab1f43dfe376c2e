/*
 * Loads a single native ad through the SDK's AdLoader and hands it to a separate activity for
 * display. init uses the loading flag to block parallel loads, and it reuses an ad that is already
 * loaded by reporting success at once. show publishes this adapter in NativeAdapterHolder before
 * starting UnifiedNativeAdActivity, so the loaded ad and an optional extra AdListener can be
 * reached through the holder. Clicks and closes reported by the SDK go to the base class's send
 * methods. On close the ad is destroyed and the extra listener is dropped.
 */
package com.jalnoren.plugin.admob.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.helper.BaseAdvertisingAdapter;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugin.admob.activity.UnifiedNativeAdActivity;
import com.jalnoren.plugin.admob.registry.NativeAdapterHolder;
import com.jalnoren.utils.BBLogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Admob原生广告
 */
public class AdmobNativeAdapter extends BaseAdvertisingAdapter {

    private static final String logTag = "Admob";

    private AdListener adListener;

    /**
     * True from the start of a load until its success, its failure or a thrown exception; while
     * true, a second init returns without starting an overlapping load.
     */
    private boolean loading = false;

    private NativeAd nativeAd;


    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void init() {
        // An ad still held from an earlier load is reported as loaded again rather than fetched
        // anew.
        if (nativeAd != null) {
            loadSuccess();
            return;
        }

        if (loading) {
            return;
        }
        loading = true;

        try {
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build();

            AdLoader adLoader = new AdLoader.Builder(appContext(), mData.getAdUnitId())
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nAd) {
                            loading = false;
                            // Any previous ad is destroyed before it is replaced.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }
                            nativeAd = nAd;

                            loadSuccess();
                        }
                    })
                    .withAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            BBLogUtil.d(logTag, "UnAdListener onAdClicked");
                            sendClickUn();
                        }

                        @Override
                        public void onAdClosed() {
                            BBLogUtil.d(logTag, "UnAdListener onAdClosed");

                            sendCloseUn();

                            // The optional listener installed through setAdListener is told after
                            // the base close report has been sent.
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }

                            // Releasing here makes isLoaded false after a close, so the next show
                            // needs a new init.
                            releaseAd();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            String error = adError.getCode() + "_" + adError.getMessage();
                            BBLogUtil.d(logTag, "UnAdListener onAdFailedToLoad: " + error);
                            loading = false;
                            loadFailure(error);
                        }

                        @Override
                        public void onAdOpened() {
                            BBLogUtil.d(logTag, "UnAdListener onAdOpened");
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            loadFailure(e.toString());
        }


    }

    @Override
    public boolean isLoaded() {
        return nativeAd != null;
    }

    /**
     * Destroys the held ad and drops both it and the extra listener; with nothing loaded it only
     * clears the two fields.
     */
    public void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
        adListener = null;
    }

    @Override
    public boolean show(IAdvertising.Callback cb) {
        super.show(cb);

        if (isLoaded()) {
            // Publishing this adapter in the shared holder before starting the activity lets code
            // that reads the holder reach the loaded ad.
            NativeAdapterHolder.getInstance().setNativeAdapter(this);

            // Present the native view
            UnifiedNativeAdActivity.start(App.get().getCurAct());

            return true;
        }

        return false;
    }

    private Context appContext() {
        return App.get();
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
