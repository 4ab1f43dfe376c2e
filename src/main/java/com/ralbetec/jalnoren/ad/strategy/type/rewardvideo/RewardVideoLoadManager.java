/*
 * Loads and shows one placement's rewarded video through the JalnoRenAd singleton. The Listener
 * reports a fill without ad info. It sends reward, skip, cache and completion events on to the
 * current eventListener only when that listener is a RewardVideoCallback. show checks
 * isLoaded(true), reads the param and the first bean, calls consumeLoaded, then shows with the
 * app's callback. release closes the ad for the loaded param but, unlike the splash and video
 * patch managers, does not call destroy.
 */
package com.ralbetec.jalnoren.ad.strategy.type.rewardvideo;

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

/** Loads and shows a placement's rewarded video; the reward reaches the app through the callback. */
public class RewardVideoLoadManager extends BaseAdLoadManager<AdParam.RewardVideo> {
    public RewardVideoLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static RewardVideoLoadManager create(Context context, String placementId, String scene) {
        return new RewardVideoLoadManager(context, placementId, scene);
    }

    private class Listener extends UnitListener implements IAdListener.RewardVideoListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType) {
            // This format's load callback carries no ad info, so loaded gets null.
            loaded(null);
        }

        @Override
        public void onReward(AdProviderType providerType, BAdInfo adInfo) {
            // The instanceof check drops the event when eventListener is null or of another type,
            // so a reward reaches only a listener that has onReward.
            if (eventListener instanceof RewardVideoCallback) ((RewardVideoCallback) eventListener).onReward(adInfo);
        }

        @Override
        public void onSkip(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener instanceof RewardVideoCallback) ((RewardVideoCallback) eventListener).onSkip(adInfo);
        }

        @Override
        public void onVideoCached(AdProviderType providerType, BAdInfo adInfo) {
            // Cache and completion events follow the same guard and are dropped when eventListener
            // is not a RewardVideoCallback.
            if (eventListener instanceof RewardVideoCallback) ((RewardVideoCallback) eventListener).onVideoCached(adInfo);
        }

        @Override
        public void onVideoComplete(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener instanceof RewardVideoCallback) ((RewardVideoCallback) eventListener).onVideoComplete(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.RewardVideo param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadRewardVideo(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.RewardVideo param) {
        JalnoRenAd.getInstance().destroyRewardVideo(context, param);
    }

    public boolean show(Activity activity, RewardVideoCallback callback) {
        // Returns false without showing when nothing is loaded.
        if (!isLoaded(true)) return false;
        // Param and bean are read before consumeLoaded runs, so the show uses what the load
        // produced, whatever that call does to the fields.
        AdParam.RewardVideo param = mLoadedParam;
        AdNativeBean bean = firstLoadedBean();
        consumeLoaded();
        return JalnoRenAd.getInstance().showRewardVideo(activity, param, callback, bean);
    }

    public void release(Context context) {
        // Skipped while no param is loaded; the base's destroy is not called here.
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeRewardVideo(context, mLoadedParam);
    }
}
