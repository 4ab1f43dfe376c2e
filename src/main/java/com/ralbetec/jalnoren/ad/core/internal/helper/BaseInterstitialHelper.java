/*
 * Base class for interstitial helpers. load keeps the parameters and listener, and show attaches
 * the strategy's event listener to the listener before delegating to the subclass's show. close
 * does nothing unless a subclass overrides it.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/**
 * 插屏广告辅助类
 */
public abstract class BaseInterstitialHelper extends BaseHelper {
    protected AdParam.Interstitial mParam;
    protected IAdListener.InterstitialListener mListener;

    public BaseInterstitialHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.Interstitial adParam, IAdListener.InterstitialListener listener) {
        super.load(adParam);
        this.mParam = adParam;
        // Logs the identity hash of mListener. Because the lambda reads the field itself, the
        // value logged depends on whether the logger evaluates it before or after the assignment
        // below.
        LogUtil.iP_debug(adParam.getPlacementId(),
                () -> "BaseInterstitialHelper load mListener " + System.identityHashCode(mListener));
        this.mListener = listener;
    }

    public boolean show(Activity activity, BaseAdEventListener baseAdEventListener, AdNativeBean adNativeBean) {
        // Attaching is skipped when either listener is null; the subclass show still runs.
        if (mListener != null && baseAdEventListener != null) {
            LogUtil.iP_debug(mParam.getPlacementId(),
                    () -> "BaseInterstitialHelper show mListener " + System.identityHashCode(mListener)
                            + ",baseAdEventListener:" + System.identityHashCode(baseAdEventListener));
            mListener.setAdEventListener(baseAdEventListener);
        }
        return show(activity, adNativeBean);
    }

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    /**
     * Does nothing by default.
     */
    public void close(Context context, boolean isDestroy) {
    }

    public IAdListener.InterstitialListener getListener() {
        return mListener;
    }

}
