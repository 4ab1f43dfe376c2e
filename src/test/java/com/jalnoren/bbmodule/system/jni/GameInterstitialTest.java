/*
 * Starts the test ad server, loads the ad module's interstitial and waits until the platform layer
 * reports it loaded under the name "game". It then asks the platform layer to show it and checks
 * that the bridge activity was started from the test's activity. The server is stopped in finally,
 * so a failed assertion does not leave it bound.
 */
package com.jalnoren.bbmodule.system.jni;

import static org.junit.Assert.assertEquals;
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

/**
 * The game's interstitial calls (ad/isInterstitialLoad, ad/showInterstitial) reach the
 * interstitial that the ad module loads for placement 21, shown through the bridge page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameInterstitialTest {

    @Test
    public void gameCallsShowTheLoadedInterstitial() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(21, "21", "2");
        try {
            // The activity must exist before showing, because its shadow is what records the
            // intent that opens the bridge page.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdController.loadAd("screen");
            // The load completes asynchronously against the server, so the check is polled rather
            // than read once.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> PlatformSystem.isNativeLoaded("game")));
            PlatformSystem.showNative(false);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AdBridgeActivity.class.getName(), intent.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
