/*
 * Follows an interstitial from load to close. A placement server with placement 21 is started, and
 * the ad is loaded and shown. The bridge page is then built from the host's started intent, the ad
 * screen opened over it is closed, and the bridge must finish.
 */
package com.jalnoren.plugin.adbase.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.jalnoren.plugins.ad.AdController;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * A screen that shows ads loads the interstitial (AdController.loadAd); showing it opens the
 * bridge page, which shows the ad after its short wait and closes with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InterstitialHelpTest {

    @Test
    public void interstitialShowsThroughBridgePage() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(21, "21", "2");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdController.loadAd("screen");
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.interstitial.isLoaded()));

            // show(false) returning true is expected to start the bridge, which the host
            // activity's next started intent confirms.
            assertTrue(AdController.interstitial.show(false));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(AdBridgeActivity.class.getName(), intent.getComponent().getClassName());

            // Robolectric does not launch started activities itself, so the bridge is built and
            // set up from the captured intent.
            ActivityController<AdBridgeActivity> controller = Robolectric.buildActivity(AdBridgeActivity.class, intent).setup();
            AdBridgeActivity bridge = controller.get();
            // Advances the main looper 200 ms so the bridge's short wait passes and the ad screen
            // that closeAdScreen waits for gets opened.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            AdBaseTestServerAccess.closeAdScreen(bridge);
            // The bridge is paused and resumed the way a page is when a screen above it opens and
            // then closes.
            controller.pause().resume();
            assertTrue(AdBaseTestServerAccess.waitFor(bridge::isFinishing));
        } finally {
            server.stop(0);
        }
    }
}
