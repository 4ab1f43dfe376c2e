package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeBannerHelper;
import com.ralbetec.jalnoren.ad.own.helper.NativeHelper;

/** Own ads as a banner: the SDK renders the own native ad in the banner frame. */
public class BannerHelper extends BaseNativeBannerHelper {
    public BannerHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
