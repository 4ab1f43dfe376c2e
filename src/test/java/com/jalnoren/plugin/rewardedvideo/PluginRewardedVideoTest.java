/*
 * Checks the RewardedVideo module through RewardedVideoPao with RewardingNetwork, an advertising
 * module registered in the test. It loads as soon as asked and closes rewarded when shown. In the
 * first test the ad loads, plays, and one true reward reaches RxBus. In the second test the first
 * load fails just as the network goes offline. Once the network is back, the ad becomes playable.
 * Each test sets its module through the ad config's advertiser name, which matches getModuleName.
 */
package com.jalnoren.plugin.rewardedvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalnoren.base.AppModule;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.bean.RewardRxBean;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugins.pao.RewardedVideoPao;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's start registers the RewardedVideo module (plugin_rewardedvideo); through
 * RewardedVideoPao it loads a rewarded ad from an advertising module, plays it, and hands the
 * reward result on through RxBus when the ad closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginRewardedVideoTest {

    /** An advertising network module whose rewarded ads load and, once shown, close rewarded. */
    static class RewardingNetwork extends AppModule<IAdvertising> implements IAdvertising {
        /**
         * Set by initAd and cleared by show. isLoaded returns it, so one load allows one show.
         */
        boolean loaded;

        /**
         * The tests keep no reference to the instance. The ad config reaches it only through the
         * name getModuleName returns.
         */
        RewardingNetwork(Context context) {
            super(context);
        }

        @Override public String getModuleName() { return "RewardingNetwork"; }
        @Override public String desc() { return "RewardingNetwork"; }
        @Override protected IAdvertising getModuleImpl() { return this; }
        @Override public boolean isLoaded(AdConfigItemBean data) { return loaded; }
        /**
         * Every config is accepted.
         */
        @Override public boolean checkAd(AdConfigItemBean data) { return true; }

        @Override
        public boolean initAd(AdConfigItemBean data, Callback callback) {
            // Loads at once: loaded is set before loadSuccess, so an isLoaded check from inside
            // the callback already sees true.
            loaded = true;
            callback.loadSuccess(data);
            return true;
        }

        @Override
        public boolean show(AdConfigItemBean data, Callback callback) {
            // Clears loaded before the callbacks. It then reports the show and closes with reward
            // true, so a single show gives one true reward.
            loaded = false;
            callback.sendShowRv(data);
            callback.sendCloseRv(data, true);
            return true;
        }

        @Override public void removeCallback(AdConfigItemBean data, Callback callback) { }
        /**
         * Native game ads are not offered; false is returned and nothing is drawn.
         */
        @Override public boolean showGameNativeAd(AdConfigItemBean data, int x, int y, int w, int h, Callback callback) { return false; }
        @Override public void removeGameNativeAd() { }
    }

    @Test
    public void loadedRewardedAdPlaysAndPostsTheReward() {
        // The Pao reaching a PluginRewardedVideo shows the module was registered.
        assertTrue(RewardedVideoPao.getPlugin() instanceof PluginRewardedVideo);
        new RewardingNetwork(RuntimeEnvironment.getApplication());
        List<Boolean> rewards = new ArrayList<>();
        // Records each reward's isReward flag posted under RewardRxBean.TAG, in order.
        RxBus.get().register(RewardRxBean.TAG, RewardRxBean.class).subscribe(bean -> rewards.add(bean.isReward));

        AdConfigItemBean bean = new AdConfigItemBean();
        bean.setAdvertiserType("1");
        // Must equal RewardingNetwork's getModuleName for the ad to reach this module.
        bean.setAdvertiserName("RewardingNetwork");
        bean.setAdUnitId("reward-unit");
        RewardedVideoPao.initRewardedVideoAd(new ArrayList<>(Collections.singletonList(bean)));
        ((PluginRewardedVideo) RewardedVideoPao.getPlugin()).initHomePage(); // what the engine tells its listeners on the home page
        shadowOf(Looper.getMainLooper()).idle();
        // The first call's result is ignored. The looper is drained before the second call, which
        // must find the ad playable.
        RewardedVideoPao.isPlayRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardedVideoPao.isPlayRewardedVideo());

        RewardedVideoPao.playRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reward, true, shows that the ad was shown once and closed rewarded.
        assertEquals(Collections.singletonList(true), rewards);
    }

    @Test
    public void loadFailingAsTheNetworkDropsLoadsAgainOnceOnline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online network info so it can be restored after the simulated drop.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A subclass with its own module name, so this test's ad is served only by this instance.
        new RewardingNetwork(app) {
            boolean dropped;

            @Override public String getModuleName() { return "DroppingNetwork"; }

            @Override
            public boolean initAd(AdConfigItemBean data, Callback callback) {
                if (dropped) return super.initAd(data, callback);
                dropped = true;
                shadowOf(cm).setActiveNetworkInfo(null);
                callback.loadFailure(data, "timeout");
                return false;
            }
        };
        AdConfigItemBean bean = new AdConfigItemBean();
        bean.setAdvertiserType("1");
        bean.setAdvertiserName("DroppingNetwork");
        bean.setAdUnitId("reward-unit");
        RewardedVideoPao.initRewardedVideoAd(new ArrayList<>(Collections.singletonList(bean)));
        ((PluginRewardedVideo) RewardedVideoPao.getPlugin()).initHomePage();
        shadowOf(Looper.getMainLooper()).idle();

        // Restores the network before asking again; the ad must then be playable, so it was loaded
        // again once online.
        shadowOf(cm).setActiveNetworkInfo(online);
        RewardedVideoPao.isPlayRewardedVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardedVideoPao.isPlayRewardedVideo());
    }
}
