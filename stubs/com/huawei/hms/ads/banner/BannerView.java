/* Stand-in for the Huawei Ads SDK (com.huawei.hms:ads-lite, not served by Maven Central): a plain placeholder, no real ads. */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** A banner that "loads" a plain labelled strip; an empty ad id fails as an invalid request. */
public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize bannerAdSize;
    private AdListener adListener;
    private long bannerRefresh;

    public BannerView(Context context) {
        super(context);
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public void setBannerAdSize(BannerAdSize size) {
        bannerAdSize = size;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setBannerRefresh(long seconds) {
        bannerRefresh = seconds;
    }

    /** Ends the banner: its view and listener are dropped. */
    public void destroy() {
        removeAllViews();
        adListener = null;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (TextUtils.isEmpty(adId)) {
                adListener.onAdFailed(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test banner");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.parseColor("#336699"));
            label.setOnClickListener(v -> {
                if (adListener != null) adListener.onAdClicked();
            });
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adListener.onAdLoaded();
        });
    }
}
