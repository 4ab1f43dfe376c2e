package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeVideoPatchHelper;
import com.ralbetec.jalnoren.ad.own.helper.NativeHelper;

/** Own ads as a video patch: the SDK renders the own native ad in the video patch frame. */
public class VideoPatchHelper extends BaseNativeVideoPatchHelper {
    public VideoPatchHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
