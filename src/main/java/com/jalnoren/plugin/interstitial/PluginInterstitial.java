/*
 * Exposes the interstitial manager as an app module: each IInterstitial method that does anything
 * forwards to the InterstitialManager singleton, and initSDK also registers the module as an
 * engine listener. isLoaded and showNative have no effect until initInterstitialAd has supplied a
 * non-empty list, since the manager refuses to load or show without one.
 */
package com.jalnoren.plugin.interstitial;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugins.interfaces.IInterstitial;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

import java.util.List;

public class PluginInterstitial extends AppModule<IInterstitial> implements IInterstitial, EngineListener {
    public PluginInterstitial(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return AppModuleName.Interstitial;
    }

    @Override
    public List<AdConfigItemBean> getInterList() {
        return InterstitialManager.getInstance().getAdList();
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Interstitial;
    }

    @Override
    public void goBackToHomePage() {

    }

    @Override
    public void initHomePage() {
        InterstitialManager.getInstance().restartLoading();
    }

    @Override
    public void initInterstitialAd(int requestCount, List<AdConfigItemBean> list, boolean analyticsEnabled) {
        // The stored show count is reported and cleared before the new list is set. The list is
        // only stored here, and loading begins with initHomePage or a later restart.
        InterstitialManager.getInstance().reportAndClearBiapCount();
        InterstitialManager.getInstance().setAdList(list);
        InterstitialManager.getInstance().setAnalyticsEnabled(analyticsEnabled);
        InterstitialManager.getInstance().reportRequestCount(requestCount);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Registers this module for engine events once the base module setup has run.
        EngineManager.addListener(this);
    }

    @Override
    protected IInterstitial getModuleImpl() {
        return this;
    }

    @Override
    public void intoGame() {

    }

    @Override
    public boolean isLoaded() {
        return InterstitialManager.getInstance().checkLoaded();
    }

    @Override
    public void showNative() {
        // The network check is repeated inside showAd, which also checks paid status and the list.
        if (NetUtil.isNetActive()) {
            BBLogUtil.ad("Interstitial showNative");
            InterstitialManager.getInstance().showAd();
        }
    }
}
