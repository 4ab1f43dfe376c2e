package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeInterstitialHelper;
import com.ralbetec.jalnoren.ad.own.helper.NativeHelper;

/** Own ads as a interstitial: the SDK renders the own native ad in the interstitial frame. */
public class InterstitialHelper extends BaseNativeInterstitialHelper {
    public InterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
