/*
 * Verifies module registration at app start. After privacy agreement, initSDK and a main-looper
 * idle, the module named AdBase must be a PluginAdBase. The AdController interstitial and reward
 * video slots must also no longer hold their DEFAULT callbacks.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.ad.InterstitialAdCallback;
import com.jalnoren.plugins.ad.RewardVideoAdCallback;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The app's start registers the AdBase module (plugin_adbase), which fills the AdController slots. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginAdBaseTest {

    @Test
    public void appStartRegistersAdBaseAndFillsAdSlots() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        ShadowLooper.idleMainLooper();
        // A null result from getModule would also fail this instanceof check.
        assertTrue(AppModuleManager.get().getModule("AdBase") instanceof PluginAdBase);
        assertNotSame(InterstitialAdCallback.DEFAULT, AdController.interstitial);
        assertNotSame(RewardVideoAdCallback.DEFAULT, AdController.rewardVideo);
    }
}
