/*
 * Wraps one placement's interstitial for the strategy. startLoad asks the JalnoRenAd singleton to
 * load, passing a Listener that reports each fill back to the base through loaded. destroyUnit
 * tears a unit down through the same singleton. showAd runs only while isLoaded(true) holds, and
 * it hands the loaded param and the first loaded bean to the singleton after calling
 * consumeLoaded.
 */
package com.ralbetec.jalnoren.ad.strategy.type.interstitial;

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

/** Loads and shows a placement's interstitial. */
public class InterstitialLoadManager extends BaseAdLoadManager<AdParam.Interstitial> {
    public InterstitialLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static InterstitialLoadManager create(Context context, String placementId, String scene) {
        return new InterstitialLoadManager(context, placementId, scene);
    }

    /**
     * Bridges the singleton's interstitial callbacks to the base unit listener; a fill is passed
     * on with its ad info, and every other callback is left to UnitListener.
     */
    private class Listener extends UnitListener implements IAdListener.InterstitialListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            loaded(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.Interstitial param, AdLoadListener listener) {
        // Each load gets a new Listener, so every load reports to its own AdLoadListener.
        JalnoRenAd.getInstance().loadInterstitial(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.Interstitial param) {
        JalnoRenAd.getInstance().destroyInterstitial(context, param);
    }

    public boolean showAd(Activity activity, InterstitialEventListener listener) {
        // Returns false without contacting the singleton when nothing is loaded.
        if (!isLoaded(true)) return false;
        // Param and bean are read into locals before consumeLoaded runs, so the show gets the
        // values the load produced, whatever that call does to the fields.
        AdParam.Interstitial param = mLoadedParam;
        AdNativeBean bean = firstLoadedBean();
        consumeLoaded();
        return JalnoRenAd.getInstance().showInterstitial(activity, param, listener, bean);
    }

    public void closeAd(Context context) {
        // Does nothing while no param is loaded.
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeInterstitial(context, mLoadedParam);
    }
}
