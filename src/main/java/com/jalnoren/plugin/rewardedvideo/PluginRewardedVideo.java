/*
 * Exposes rewarded video ads as an app module. Every IRewardedVideo call is forwarded to the
 * RewardVideoManager singleton, which holds the ad list and does the loading and showing.
 * initRewardedVideoAd hands over the ad list, initHomePage restarts loading, and
 * isPlayRewardedVideo reports whether a loaded ad is ready to play. initSDK also registers the
 * plugin with EngineManager as a listener.
 */
package com.jalnoren.plugin.rewardedvideo;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.plugin.rewardedvideo.c.RewardVideoManager;
import com.jalnoren.plugins.interfaces.IRewardedVideo;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

import java.util.List;

public class PluginRewardedVideo extends AppModule<IRewardedVideo>
        implements IRewardedVideo, EngineListener {

    public PluginRewardedVideo(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.RewardedVideo;
    }

    @Override
    protected IRewardedVideo getModuleImpl() {
        // The plugin is its own implementation, so the module interface resolves to this object.
        return this;
    }

    @Override
    public String desc() {
        return AppModuleName.RewardedVideo;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Runs after the base module setup, so registration happens only once initSDK has been
        // called.
        EngineManager.addListener(this);
    }

    @Override
    public boolean isPlayRewardedVideo() {
        return RewardVideoManager.getInstance().checkLoadedAd();
    }

    @Override
    public void playRewardedVideo() {
        RewardVideoManager.getInstance().showAd();
    }

    @Override
    public List<AdConfigItemBean> getRewardedVideoAdList() {
        return RewardVideoManager.getInstance().getAdList();
    }

    @Override
    public void initHomePage() {
        RewardVideoManager.getInstance().restartLoad();
    }

    @Override
    public void intoGame() {
    }

    @Override
    public void goBackToHomePage() {
    }

    @Override
    public void initRewardedVideoAd(List<AdConfigItemBean> adList) {
        RewardVideoManager.getInstance().setAdList(adList);
    }
}
