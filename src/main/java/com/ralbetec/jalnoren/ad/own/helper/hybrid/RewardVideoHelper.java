package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper._native.BaseNativeRewardVideoHelper;
import com.ralbetec.jalnoren.ad.own.helper.NativeHelper;

/** Own ads as a rewarded video: the SDK renders the own native ad in the rewarded video frame. */
public class RewardVideoHelper extends BaseNativeRewardVideoHelper {
    public RewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    public BaseNativeHelper getNativeHelper(Context context) {
        return new NativeHelper(context);
    }
}
