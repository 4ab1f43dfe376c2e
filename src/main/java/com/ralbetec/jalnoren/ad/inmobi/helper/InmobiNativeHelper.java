package com.ralbetec.jalnoren.ad.inmobi.helper;

import android.content.Context;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;

/**
 * InMobi native. The InMobi SDK in this build starts but carries no ad formats, so every request ends
 * as "no fill" and the strategy moves on to the placement's next source.
 */
public class InmobiNativeHelper extends BaseNativeHelper {
    public InmobiNativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        callbackRequest(param, listener);
        callbackRequestFail(param, listener, 50005);
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
    }
}
