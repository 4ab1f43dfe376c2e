package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.admob.R;
import com.jalnoren.plugin.admob.view.InterstitialNativeAdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game's native ad: placement 2's AdMob unit loads through the Admob module, shows over the
 * current screen where the game asks, and when the game removes it the game hears
 * CUSTOM_NATIVE_AD_CLOSE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameNativeAdTest {

    @Test
    public void gameNativeAdLoadsShowsAndCloses() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(2, "2", "4");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(AdBaseTestServerAccess.waitFor(AdManagerPao::isGameNativeAdLoad));
            assertTrue(AdManagerPao.showGameNativeAd(10, 20, 300, 200));
            assertTrue(AdBaseTestServerAccess.waitFor(() -> activity.findViewById(R.id.cl_content) != null));
            assertEquals("Test ad unit-2", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
            assertTrue(activity.findViewById(R.id.cl_content).getParent().getParent() instanceof InterstitialNativeAdView);

            AdManagerPao.removeGameNativeAd();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> activity.findViewById(R.id.cl_content) == null));
            assertTrue(CallNative.getCalls().toString().contains("CUSTOM_NATIVE_AD_CLOSE"));
        } finally {
            server.stop(0);
        }
    }
}
