package com.ralbetec.jalnoren.ad.admob.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.admob.helper.InterstitialHelper;

/** AdMob interstitial units configured as self-rendered; they load and show as AdMob interstitials. */
public class HybridInterstitialHelper extends InterstitialHelper {
    public HybridInterstitialHelper(Context context) {
        super(context);
    }
}
