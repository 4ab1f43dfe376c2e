/*
 * Loads one placement's video patch through the JalnoRenAd singleton and shows it in a container
 * the app gives. The Listener passes fills to the base with their ad info and sends skip events to
 * a VideoPatchAdEventListener. show sets the container on the loaded param and shows it with the
 * first loaded bean, but it does not call consumeLoaded. Whether a later show runs therefore
 * depends only on isLoaded(true). release closes any loaded patch and then destroys the manager.
 */
package com.ralbetec.jalnoren.ad.strategy.type.videopatch;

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

/** Loads a placement's video patch and shows it in the app's container. */
public class VideoPatchAdLoadManager extends BaseAdLoadManager<AdParam.VideoPatch> {
    public VideoPatchAdLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static VideoPatchAdLoadManager create(Context context, String placementId, String scene) {
        return new VideoPatchAdLoadManager(context, placementId, scene);
    }

    private class Listener extends UnitListener implements IAdListener.VideoPatchListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            loaded(adInfo);
        }

        @Override
        public void onSkip(AdProviderType providerType, BAdInfo adInfo) {
            // A skip is dropped unless the current eventListener is a VideoPatchAdEventListener.
            if (eventListener instanceof VideoPatchAdEventListener) ((VideoPatchAdEventListener) eventListener).onSkip(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.VideoPatch param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadVideoPatch(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.VideoPatch param) {
        JalnoRenAd.getInstance().destroyVideoPatch(context, param);
    }

    public boolean show(Activity activity, ViewGroup container, VideoPatchAdEventListener listener) {
        if (!isLoaded(true)) return false;
        // The container goes onto the loaded param itself, so the patch is drawn into the view
        // passed here.
        mLoadedParam.setContainer(container);
        // Unlike the splash, mLoadedParam is passed directly and the loaded state is kept after
        // the show.
        return JalnoRenAd.getInstance().showVideoPatch(activity, mLoadedParam, listener, firstLoadedBean());
    }

    public void release(Context context) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeVideoPatch(context, mLoadedParam);
        // destroy runs even when no param was loaded, after the close step has been skipped.
        destroy(context);
    }
}
