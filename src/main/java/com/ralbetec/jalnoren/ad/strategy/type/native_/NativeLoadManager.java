/*
 * Loads one placement's native ads through the JalnoRenAd singleton and shows a chosen one in a
 * container the app gives. The load path matches the other formats, but showAd never consumes the
 * loaded state and lets the caller choose which loaded bean to show, falling back to the first.
 * isLoaded is overridden to need both a loaded param and a non-empty loaded list. The two closeAd
 * overloads close either the loaded param's native ad or one given bean under it.
 */
package com.ralbetec.jalnoren.ad.strategy.type.native_;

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

/** Loads a placement's native ads and shows the chosen one in the app's container. */
public class NativeLoadManager extends BaseAdLoadManager<AdParam.Native> {
    public NativeLoadManager(Context context, String placementId, String scene) {
        super(context, placementId, scene);
    }

    public static NativeLoadManager create(Context context, String placementId, String scene) {
        return new NativeLoadManager(context, placementId, scene);
    }

    /**
     * Passes each native fill to the base with its ad info; every other callback is left to
     * UnitListener.
     */
    private class Listener extends UnitListener implements IAdListener.NativeListener {
        Listener(AdLoadListener loadListener) {
            super(loadListener);
        }

        @Override
        public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
            loaded(adInfo);
        }
    }

    @Override
    protected void startLoad(Context context, AdParam.Native param, AdLoadListener listener) {
        JalnoRenAd.getInstance().loadNative(context, param, new Listener(listener));
    }

    @Override
    protected void destroyUnit(Context context, AdParam.Native param) {
        JalnoRenAd.getInstance().destroyNative(context, param);
    }

    public boolean showAd(Activity activity, NativeEventListener listener, ViewGroup container, AdNativeBean adNativeBean) {
        if (!isLoaded(true)) return false;
        // A bean from the caller wins, and null falls back to the first loaded one; passing the
        // second bean of a two-ad fill shows that second ad.
        AdNativeBean bean = adNativeBean != null ? adNativeBean : firstLoadedBean();
        // Nothing here clears the loaded state, so isLoaded can still hold after a show and the
        // same load can back another show.
        return JalnoRenAd.getInstance().showNative(activity, mLoadedParam, container, listener, bean);
    }

    public void closeAd(Context context) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeNative(context, mLoadedParam);
    }

    public void closeAd(Context context, AdNativeBean adNativeBean) {
        // Closes only the given bean's ad under the loaded param, and does nothing while no param
        // is loaded.
        if (mLoadedParam != null) JalnoRenAd.getInstance().closeNative(context, mLoadedParam, adNativeBean);
    }

    @Override
    public boolean isLoaded(boolean isShowCall) {
        // isShowCall is ignored: loaded means a param plus at least one bean, so a fill whose list
        // is null or empty counts as not loaded.
        return mLoadedParam != null && mLoadedList != null && !mLoadedList.isEmpty();
    }
}
