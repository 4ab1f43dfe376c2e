/*
 * Builds a fake advertising module, FilledNetwork, that records each load and show and always
 * succeeds. It then gives InterstitialPao a two-entry ad list whose first network name has no
 * module. After initHomePage and a main-looper idle, only the second entry must have been loaded
 * and the plugin must report loaded. A show must then reach the same module and clear its loaded
 * flag.
 */
package com.jalnoren.plugin.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalnoren.base.AppModule;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugins.pao.InterstitialPao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start registers the Interstitial module (plugin_interstitial); through
 * InterstitialPao it walks its ad list over the advertising modules: an entry whose network has
 * no module fails over to the next, which loads, reports loaded and is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginInterstitialTest {

    /** An advertising network module that fills every request. */
    static class FilledNetwork extends AppModule<IAdvertising> implements IAdvertising {
        /**
         * Records load and show calls in order with their ad unit ids, so the test can tell which
         * entry was tried.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set by initAd and cleared by show; isLoaded returns it for any ad item.
         */
        boolean loaded;

        FilledNetwork(Context context) {
            super(context);
        }

        /**
         * The module name equals the advertiser name of the second ad entry, "FilledNetwork",
         * while the first entry's name matches no module.
         */
        @Override public String getModuleName() { return "FilledNetwork"; }
        @Override public String desc() { return "FilledNetwork"; }
        /**
         * Returns itself, so the module and its implementation are one object and the events list
         * sees every call.
         */
        @Override protected IAdvertising getModuleImpl() { return this; }
        @Override public boolean isLoaded(AdConfigItemBean data) { return loaded; }
        /**
         * Accepts every item, so no entry is filtered out by this check.
         */
        @Override public boolean checkAd(AdConfigItemBean data) { return true; }

        @Override
        public boolean initAd(AdConfigItemBean data, Callback callback) {
            // Loads synchronously: the success callback fires before initAd returns.
            events.add("load " + data.getAdUnitId());
            loaded = true;
            callback.loadSuccess(data);
            return true;
        }

        @Override
        public boolean show(AdConfigItemBean data, Callback callback) {
            events.add("show " + data.getAdUnitId());
            // Showing uses up the ad, so isLoaded answers false until another load.
            loaded = false;
            callback.sendShowIn(data);
            return true;
        }

        /**
         * These members are unused in this flow; the native-ad call reports failure by returning
         * false.
         */
        @Override public void removeCallback(AdConfigItemBean data, Callback callback) { }
        @Override public boolean showGameNativeAd(AdConfigItemBean data, int x, int y, int w, int h, Callback callback) { return false; }
        @Override public void removeGameNativeAd() { }
    }

    /**
     * Every entry shares advertiser type "1" and format "2"; only the network name and the unit id
     * vary.
     */
    private static AdConfigItemBean ad(String network, String unit) {
        AdConfigItemBean bean = new AdConfigItemBean();
        bean.setAdvertiserType("1");
        bean.setAdvertiserName(network);
        bean.setAdUnitId(unit);
        bean.setAdFormat("2");
        return bean;
    }

    @Test
    public void waterfallFailsOverToLoadedNetworkAndShowsIt() {
        // Checked before the test makes any call of its own, so the plugin was registered by the
        // app start.
        assertTrue(InterstitialPao.getPlugin() instanceof PluginInterstitial);
        FilledNetwork network = new FilledNetwork(RuntimeEnvironment.getApplication());

        // The list order is the waterfall order, so unit-a on the missing network is tried first.
        InterstitialPao.initInterstitialAd(1, Arrays.asList(ad("NoSuchNetwork", "unit-a"), ad("FilledNetwork", "unit-b")), true);
        ((PluginInterstitial) InterstitialPao.getPlugin()).initHomePage(); // what the engine tells its listeners on the home page
        shadowOf(Looper.getMainLooper()).idle();
        // Only unit-b was loaded: unit-a's network has no module, so no load call for it reached
        // FilledNetwork.
        assertEquals(Arrays.asList("load unit-b"), network.events);

        // isLoaded reflects the module's flag that initAd just set.
        assertTrue(InterstitialPao.isLoaded());

        InterstitialPao.showNative();
        shadowOf(Looper.getMainLooper()).idle();
        // The show went to the same unit that was loaded, after the load.
        assertEquals(Arrays.asList("load unit-b", "show unit-b"), network.events);
        assertFalse(network.loaded);
    }
}
