package com.ralbetec.jalnoren.ad.wemedia.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeInterstitialHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.NativeHelper;

/** We-media ads as a self-rendered interstitial: the SDK renders the recommended app in the interstitial frame. */
public class HybridInterstitialHelper extends BaseNativeInterstitialHelper {
    public HybridInterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
