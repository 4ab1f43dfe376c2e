/* Stand-in for the TradPlus SDK (not served by Maven Central): a plain placeholder, no real ads. */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** A banner that "loads" a plain labelled strip; an empty unit id fails. */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private boolean autoDestroy;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        // Nothing is fetched here: any non-empty unit id shows a local label and reports loaded,
        // then impression, at once, while the TradPlus SDK requests a real ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(new TPAdError(1, "unit id is empty"));
                return;
            }
            TPAdInfo info = new TPAdInfo(adUnitId);
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test banner");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.parseColor("#336699"));
            label.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(info);
            });
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(info);
            listener.onAdImpression(info);
        });
    }

    public void onDestroy() {
        removeAllViews();
        listener = null;
    }
}
