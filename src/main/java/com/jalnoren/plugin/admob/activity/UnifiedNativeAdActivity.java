/*
 * A full-screen activity that shows the AdMob native ad held by the adapter in
 * NativeAdapterHolder. initContentView binds the ad's assets into the NativeAdView, reports a show
 * to the adapter and wires the close button. finish reports the close and releases the ad, once
 * per shown adapter.
 */
package com.jalnoren.plugin.admob.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.admob.adapter.AdmobNativeAdapter;
import com.jalnoren.plugin.admob.databinding.ActivityUnifiedNativeAdBinding;
import com.jalnoren.plugin.admob.registry.NativeAdapterHolder;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * AdMob native ad over the whole screen: shows the ad of the adapter in NativeAdapterHolder; the
 * close button or back ends it.
 */
public class UnifiedNativeAdActivity extends BaseAppActivity {
    private AdmobNativeAdapter adapter;

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, UnifiedNativeAdActivity.class));
        }
    }

    @Override
    protected View initContentView() {
        ActivityUnifiedNativeAdBinding binding = ActivityUnifiedNativeAdBinding.inflate(getLayoutInflater());
        // The adapter is read once, at view creation. If it or its ad is missing, the activity
        // finishes at once. With an adapter but no ad, finish still sends the close and releases
        // it.
        adapter = NativeAdapterHolder.getInstance().getNativeAdapter();
        NativeAd nativeAd = adapter == null ? null : adapter.getNativeAd();
        if (nativeAd == null) {
            finish();
            return binding.getRoot();
        }
        // Asset views are registered with the NativeAdView before setNativeAd, the order the AdMob
        // SDK expects for tracking them.
        binding.nativeAdView.setMediaView(binding.adMedia);
        binding.nativeAdView.setHeadlineView(binding.adHeadline);
        binding.nativeAdView.setBodyView(binding.adBody);
        binding.nativeAdView.setAdvertiserView(binding.adAdvertiser);
        binding.nativeAdView.setCallToActionView(binding.adCallToAction);
        binding.nativeAdView.setIconView(binding.adAppIcon);
        binding.adHeadline.setText(nativeAd.getHeadline());
        binding.adBody.setText(nativeAd.getBody());
        binding.adAdvertiser.setText(nativeAd.getAdvertiser());
        binding.adCallToAction.setText(nativeAd.getCallToAction());
        // Some ads carry no icon, and then the icon view stays empty.
        if (nativeAd.getIcon() != null) {
            binding.adAppIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        binding.adMedia.setMediaContent(nativeAd.getMediaContent());
        binding.nativeAdView.setNativeAd(nativeAd);
        adapter.sendShowUn();
        binding.ivClose.setOnClickListener(v -> finish());
        return binding.getRoot();
    }

    @Override
    public void finish() {
        if (adapter != null) {
            AdmobNativeAdapter shown = adapter;
            // adapter is cleared before the calls, so a second finish (close button then back)
            // sends close and release only once.
            adapter = null;
            shown.sendCloseUn();
            shown.releaseAd();
        }
        super.finish();
    }
}
