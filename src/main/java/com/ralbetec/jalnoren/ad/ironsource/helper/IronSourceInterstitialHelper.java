package com.ralbetec.jalnoren.ad.ironsource.helper;

import android.app.Activity;
import android.content.Context;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;

/**
 * IronSource interstitial. The IronSource SDK in this build starts but carries no ad formats, so every request ends
 * as "no fill" and the strategy moves on to the placement's next source.
 */
public class IronSourceInterstitialHelper extends BaseInterstitialHelper {
    public IronSourceInterstitialHelper(Context context) {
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
