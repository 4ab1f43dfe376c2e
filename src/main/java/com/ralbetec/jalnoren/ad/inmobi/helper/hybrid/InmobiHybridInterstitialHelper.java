package com.ralbetec.jalnoren.ad.inmobi.helper.hybrid;

import android.app.Activity;
import android.content.Context;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;

/**
 * InMobi interstitial. The InMobi SDK in this build starts but carries no ad formats, so every request ends
 * as "no fill" and the strategy moves on to the placement's next source.
 */
public class InmobiHybridInterstitialHelper extends BaseInterstitialHelper {
    public InmobiHybridInterstitialHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        super.load(context, param, listener);
        callbackRequest(param, listener);
        callbackRequestFail(param, listener, 50005);
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        return false;
    }

    @Override
    protected void destroyAd() {
    }
}
