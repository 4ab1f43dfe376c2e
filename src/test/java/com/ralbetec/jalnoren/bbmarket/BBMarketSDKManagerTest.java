package com.ralbetec.jalnoren.bbmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The market SDK as the base module starts it (PluginBase.afterSDKInit) and its callers reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BBMarketSDKManagerTest {

    @Test
    public void afterTheStartAMarketJumpOpensTheAppsStorePage() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // Bounded wait: the loop ends as soon as isInit turns true, or else after 200 × 25 ms = 5
        // s, and then the assertion below fails.
        for (int i = 0; i < 200 && !BBMarketSDKManager.get().isInit; i++) {
            Thread.sleep(25);
            // Each round lets tasks that the start-up posted to the main looper run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(BBMarketSDKManager.get().isInit);

        // No channel market on this device: the store page opens through any market.
        BBMarketSDKManager.get().jumpMarket("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives the intent the jump started, or null when none was started,
        // which assertNotNull catches.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("market://details?id=com.example.game", intent.getDataString());
    }

    @Test
    public void onTheGooglePlayChannelAMarketJumpOpensGooglePlayWithTheCampaign() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        for (int i = 0; i < 200 && !BBMarketSDKManager.get().isInit; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(BBMarketSDKManager.get().isInit);
        // The app's channel (A005) is Google Play's, and Google Play is on this device.
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.applicationInfo = new ApplicationInfo();
        play.applicationInfo.packageName = play.packageName;
        // Installing the package makes Google Play visible to package queries made by the manager
        // in this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);

        BBMarketSDKManager.get().jumpMarket("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        // The intent is pinned to the Google Play package instead of being left for any market
        // app.
        assertEquals("com.android.vending", intent.getPackage());
        // Only the prefix is checked: the referrer is URL-encoded (%3D is '='), and its text after
        // utm_source= is not fixed here.
        assertTrue(intent.getDataString(), intent.getDataString()
                .startsWith("market://details?id=com.example.game&referrer=utm_source%3D"));
    }
}
