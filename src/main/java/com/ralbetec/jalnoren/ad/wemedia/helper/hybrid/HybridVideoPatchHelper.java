package com.ralbetec.jalnoren.ad.wemedia.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeVideoPatchHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.NativeHelper;

/** We-media ads as a self-rendered video patch: the SDK renders the recommended app in the video patch frame. */
public class HybridVideoPatchHelper extends BaseNativeVideoPatchHelper {
    public HybridVideoPatchHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
