/*
 * Base class for floating banner helpers. load keeps the parameters and listener, show attaches
 * the strategy's event listener before delegating to the subclass's show, and destroyAd drops the
 * listener. close does nothing here, and isLoaded reports false unless a subclass overrides it.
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
 * 悬浮banner广告辅助类
 */
public abstract class BaseFloatingBannerHelper extends BaseHelper {
    protected AdParam.FloatingBanner mParam;
    protected IAdListener.FloatingBannerListener mListener;

    public BaseFloatingBannerHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.FloatingBanner adParam, IAdListener.FloatingBannerListener listener) {
        super.load(adParam);
        this.mParam = adParam;
        this.mListener = listener;
    }

    /**
     * Logs the identity hashes of both listeners, so logs can match a listener to the event
     * listener attached to it. After destroyAd, mListener is null and nothing is attached, but the
     * subclass show still runs.
     */
    public boolean show(Activity activity, BaseAdEventListener baseAdEventListener, AdNativeBean adNativeBean) {
        if (mListener != null && baseAdEventListener != null) {
            LogUtil.iP_debug(mParam.getPlacementId(),
                    () -> "BaseInterstitialHelper show mListener " + System.identityHashCode(mListener)
                            + ",baseAdEventListener:" + System.identityHashCode(baseAdEventListener));
            mListener.setAdEventListener(baseAdEventListener);
        }
        return show(activity, adNativeBean);
    }

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    public void close(Context context, boolean isDestroy) {
    }

    @Override
    protected void destroyAd() {
        // Clearing the listener makes getListener return null and stops later shows from attaching
        // an event listener.
        this.mListener = null;
    }

    public IAdListener.FloatingBannerListener getListener() {
        return mListener;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

}
