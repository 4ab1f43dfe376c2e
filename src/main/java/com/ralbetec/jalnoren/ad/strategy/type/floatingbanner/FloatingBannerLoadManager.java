/*
 * Floating-banner variant of the shared load manager. A load goes through JalnoRenAd with the
 * inner Listener, which reports the loaded ad info to the base class, and destroyUnit releases the
 * unit through JalnoRenAd as well. showAd hands the loaded param, the app's callback and the first
 * loaded bean to JalnoRenAd, and close closes the loaded param. Unlike the banner manager, no
 * container is set here.
 */
package com.ralbetec.jalnoren.ad.strategy.type.floatingbanner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.listener.AdLoadListener;

/** Loads and shows a placement's floating banner. */
public class FloatingBannerLoadManager extends BaseAdLoadManager<AdParam.FloatingBanner> {
    public FloatingBannerLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static FloatingBannerLoadManager create(Context context, String placementId, String scene) {
        return new FloatingBannerLoadManager(context, placementId, scene);
    }

    /**
     * Connects the floating-banner callback to the base unit listener; onLoad passes the ad info
     * on so the base class can mark the unit as loaded.
     */
    private class Listener extends UnitListener implements IAdListener.FloatingBannerListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            loaded(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.FloatingBanner param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadFloatingBanner(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.FloatingBanner param) {
        JalnoRenAd.getInstance().destroyFloatingBanner(context, param);
    }

    /**
     * Returns false when isLoaded(true) fails, without calling JalnoRenAd; otherwise it returns
     * what showFloatingBanner reports. The loaded param is left in place, so close can still reach
     * it afterwards.
     */
    public boolean showAd(Activity activity, FloatingBannerShowCallback callback) {
        if (!isLoaded(true)) return false;
        return JalnoRenAd.getInstance().showFloatingBanner(activity, mLoadedParam, callback, firstLoadedBean());
    }

    /**
     * Does nothing before a load has succeeded.
     */
    public void close(Context context) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeFloatingBanner(context, mLoadedParam);
    }
}
