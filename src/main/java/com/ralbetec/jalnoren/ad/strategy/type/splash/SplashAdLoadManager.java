/*
 * Loads one placement's splash through the JalnoRenAd singleton and shows it in a container the
 * app gives, stopping the splash's countdown when the load ends. load wraps a SplashAdLoadListener
 * callback so that both success and failure cancel its countdown before being passed on, while
 * other callbacks go straight to the base. Starting the countdown is left to whoever calls
 * startCountDown on that listener. show sets the container on the loaded param, reads it with the
 * first bean, consumes the loaded state and shows. onTimeout and release both end in destroy, and
 * release first closes any loaded splash.
 */
package com.ralbetec.jalnoren.ad.strategy.type.splash;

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

/** Loads a placement's splash and shows it in the app's container. */
public class SplashAdLoadManager extends BaseAdLoadManager<AdParam.Splash> {
    public SplashAdLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static SplashAdLoadManager create(Context context, String placementId, String scene) {
        return new SplashAdLoadManager(context, placementId, scene);
    }

    private class Listener extends UnitListener implements IAdListener.SplashListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            // A fill is passed to the base with its ad info.
            loaded(adInfo);
        }

        @Override
        public void onSkip(AdProviderType providerType, BAdInfo adInfo) {
            // Skip and time-over events reach the eventListener only when it is a
            // SplashAdEventListener; any other listener, or null, drops them.
            if (eventListener instanceof SplashAdEventListener) ((SplashAdEventListener) eventListener).onSkip(adInfo);
        }

        @Override
        public void onTimeOver(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener instanceof SplashAdEventListener) ((SplashAdEventListener) eventListener).onTimeOver(adInfo);
        }
    }

    /** The end of the load stops the splash's countdown. */
    @Override
    public void load(Context context, com.ralbetec.jalnoren.ad.core.bean.AdPlacement placement, AdParam.Splash param,
                     com.ralbetec.jalnoren.ad.strategy.common.LoadCallback callback, boolean preload) {
        // Only a SplashAdLoadListener has a countdown to cancel, so any other callback goes to the
        // base unchanged.
        if (!(callback instanceof SplashAdLoadListener)) {
            super.load(context, placement, param, callback, preload);
            return;
        }
        SplashAdLoadListener listener = (SplashAdLoadListener) callback;
        // The wrapper stands in for the caller's callback, so the base sees a plain LoadCallback
        // while the countdown is cancelled on either end of the load.
        super.load(context, placement, param, new com.ralbetec.jalnoren.ad.strategy.common.LoadCallback() {
            @Override
            public void onLoad(AdParam.Base p, com.ralbetec.jalnoren.ad.core.bean.AdPlacement.AdUnit unit, java.util.List<AdNativeBean> list) {
                // Removing the pending timeout before forwarding means the listener gets no
                // onTimeout after a load result, unless the timeout had already run.
                listener.cancelCountDown();
                listener.onLoad(p, unit, list);
            }

            @Override
            public void onFail(com.ralbetec.jalnoren.ad.core.AdError error) {
                listener.cancelCountDown();
                listener.onFail(error);
            }
        }, preload);
    }

    @Override
    protected void startLoad(Context context, AdParam.Splash param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadSplash(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.Splash param) {
        JalnoRenAd.getInstance().destroySplash(context, param);
    }

    public boolean show(Activity activity, ViewGroup container, SplashAdEventListener listener) {
        if (!isLoaded(true)) return false;
        // The container is set on the loaded param before that param is captured, so the shown
        // splash is drawn into the view passed here.
        mLoadedParam.setContainer(container);
        AdParam.Splash param = mLoadedParam;
        AdNativeBean bean = firstLoadedBean();
        consumeLoaded();
        return JalnoRenAd.getInstance().showSplash(activity, param, listener, bean);
    }

    /** The splash's time ran out before an ad filled: the waterfall stops. */
    public void onTimeout(String message) {
        // Uses the manager's own mContext because the timeout brings none; the message is not
        // read.
        destroy(mContext);
    }

    public void release(Context context) {
        // Close runs only while a param is loaded, but destroy runs either way.
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeSplash(context, mLoadedParam);
        destroy(context);
    }
}
