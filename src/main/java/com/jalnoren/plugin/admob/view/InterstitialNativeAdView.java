/*
 * Hosts an AdMob native ad as a layout that is inflated, positioned and sized at given margins,
 * filled from the adapter's NativeAd, and removed when the ad closes. The adapter is kept in a
 * static field that every instance shares. The constructor stores it first, and then populateAd
 * and listenForClose read it. close() reports the close through the adapter, releases the ad,
 * clears the field, sends a game callback and detaches the view from its parent.
 */
package com.jalnoren.plugin.admob.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.helper.BaseAdvertisingAdapter;
import com.jalnoren.plugin.admob.R;
import com.jalnoren.plugin.admob.adapter.AdmobNativeAdapter;
import com.jalnoren.utils.GameCallbackManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * 插页原生广告
 */
public class InterstitialNativeAdView extends RelativeLayout {
    /**
     * Static and shared, so constructing another instance replaces the adapter for all of them,
     * and close() sets it back to null.
     */
    public static AdmobNativeAdapter adAdapter;

    public InterstitialNativeAdView(Context context, int left, int top, int width, int height, AdmobNativeAdapter mAdapter) {
        super(context);
        // Must be assigned before populateAd and listenForClose, because both dereference the
        // static field.
        InterstitialNativeAdView.adAdapter = mAdapter;
        inflate(context, R.layout.plugin_admob_native_ad_view, this);
        layoutContent(left, top, width, height);
        populateAd();
        listenForClose();
    }

    private void layoutContent(int left, int top, int width, int height) {
        View contentView = findViewById(R.id.cl_content);
        // Width and height size the content box, and left and top become its start and top margins
        // inside this layout. For example, left 100 and top 50 place the box 100 px from the start
        // edge and 50 px from the top.
        RelativeLayout.LayoutParams mAdParam = new RelativeLayout.LayoutParams(width, height);
        mAdParam.setMarginStart(left);
        mAdParam.topMargin = top;
        contentView.setLayoutParams(mAdParam);
    }

    private void listenForClose() {
        AdListener mListener = new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                close();
            }
        };
        // The ad's closed event calls close(), which tears this view down.
        adAdapter.setAdListener(mListener);
    }

    public void close() {
        // Only this local copy is null-checked, and the calls inside the branch read the field
        // again.
        BaseAdvertisingAdapter adapter = adAdapter;
        if (adapter != null) {
            adapter.sendCloseUn();
            adAdapter.releaseAd();
            adAdapter = null;
        }
        // Runs whether or not an adapter was present, so each call to close() sends one callback.
        GameCallbackManager.gameCallback("CUSTOM_NATIVE_AD_CLOSE");
        ViewParent mParent = getParent();
        if (mParent instanceof ViewGroup) {
            ((ViewGroup) mParent).removeView(this);
        }
    }

    private void populateAd() {
        NativeAd nativeAd = adAdapter.getNativeAd();
        // cl_content is the same view that layoutContent sized, and it is used here as the
        // NativeAdView that registers the asset views.
        NativeAdView adView = findViewById(R.id.cl_content);
        adView.setMediaView((MediaView) findViewById(R.id.ad_media));
        adView.setHeadlineView(findViewById(R.id.tv_des));
        adView.setCallToActionView(findViewById(R.id.tv_action));
        adView.setIconView(findViewById(R.id.iv_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // A missing call to action is hidden with INVISIBLE and keeps its space, while a missing
        // icon below uses GONE and collapses its space.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after the asset views are registered and filled, so the NativeAdView is bound to
        // already populated views.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
        // Show is reported only after the ad has been bound to the view.
        adAdapter.sendShowUn();
    }
}
