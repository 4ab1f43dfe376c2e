/*
 * Full-screen video variant of the shared load manager. A load goes through JalnoRenAd with the
 * inner Listener. Its onLoad carries no ad info, so loaded receives null, while skip and
 * video-cached events are passed on to the current event listener only when that listener is a
 * FullVideoShowCallback. showAd uses the loaded param once: it calls consumeLoaded before showing,
 * unlike the banner managers, which keep their param after showing.
 */
package com.ralbetec.jalnoren.ad.strategy.type.fullvideo;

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

/** Loads and shows a placement's full-screen video. */
public class FullVideoLoadManager extends BaseAdLoadManager<AdParam.FullVideo> {
    public FullVideoLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static FullVideoLoadManager create(Context context, String placementId, String scene) {
        return new FullVideoLoadManager(context, placementId, scene);
    }

    private class Listener extends UnitListener implements IAdListener.FullVideoListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType) {
            // The provider's load callback has no ad info here, so the base class is told of a
            // load with null.
            loaded(null);
        }

        @Override
        public void onSkip(AdProviderType providerType, BAdInfo adInfo) {
            // Skip and cache events are dropped when the inherited eventListener is not a
            // FullVideoShowCallback, such as when it is null.
            if (eventListener instanceof FullVideoShowCallback) ((FullVideoShowCallback) eventListener).onSkip(adInfo);
        }

        @Override
        public void onVideoCached(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener instanceof FullVideoShowCallback) ((FullVideoShowCallback) eventListener).onVideoCached(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.FullVideo param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadFullVideo(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.FullVideo param) {
        JalnoRenAd.getInstance().destroyFullVideo(context, param);
    }

    /**
     * Returns false when nothing is loaded; otherwise it returns what showFullVideo reports.
     */
    public boolean showAd(Activity activity, FullVideoShowCallback callback) {
        if (!isLoaded(true)) return false;
        // The param is held in a local before consumeLoaded runs, so the show call gets it
        // whatever consumeLoaded does to the manager's loaded state.
        AdParam.FullVideo param = mLoadedParam;
        consumeLoaded();
        return JalnoRenAd.getInstance().showFullVideo(activity, param, callback);
    }
}
