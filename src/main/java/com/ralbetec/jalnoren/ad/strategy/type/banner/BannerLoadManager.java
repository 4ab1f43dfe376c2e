/*
 * Banner variant of the shared load manager. startLoad and destroyUnit pass the param to
 * JalnoRenAd's banner calls, and the inner Listener reports a finished load back to the base class
 * with the loaded ad info. show attaches the given container to the loaded param before asking
 * JalnoRenAd to show it, and close asks JalnoRenAd to close it.
 */
package com.ralbetec.jalnoren.ad.strategy.type.banner;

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

/** Loads a placement's banner and puts it into the app's container. */
public class BannerLoadManager extends BaseAdLoadManager<AdParam.Banner> {
    public BannerLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static BannerLoadManager create(Context context, String placementId, String scene) {
        return new BannerLoadManager(context, placementId, scene);
    }

    /**
     * Adds the banner callback to the base unit listener; a load passes the provider's ad info to
     * loaded, which the base class keeps for show.
     */
    private class Listener extends UnitListener implements IAdListener.BannerListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            loaded(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.Banner param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadBanner(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.Banner param) {
        JalnoRenAd.getInstance().destroyBanner(context, param);
    }

    /**
     * Returns false without showing when nothing is loaded; otherwise it returns what showBanner
     * reports. The container is set on the loaded param itself, so the banner goes into the group
     * from the latest show call.
     */
    public boolean show(Activity activity, ViewGroup viewGroup, BannerShowListener listener) {
        if (!isLoaded(true)) return false;
        mLoadedParam.setContainer(viewGroup);
        return JalnoRenAd.getInstance().showBanner(activity, mLoadedParam, listener, firstLoadedBean());
    }

    /**
     * Does nothing when no ad has been loaded.
     */
    public void close(Context context) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeBanner(context, mLoadedParam);
    }
}
