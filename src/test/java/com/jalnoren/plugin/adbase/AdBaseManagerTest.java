/*
 * Checks the preload path for a paid user. With union VIP set, the placement server serves three
 * placements and AdBaseManager preloads every ad except the splash. Afterwards only the reward
 * video is loaded, and asking for a banner adds no banner slot.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A paid user (here a union VIP) gets no interstitial and no banner from the preload after the
 * config arrives, while the reward video still loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdBaseManagerTest {

    @Test
    public void paidUserPreloadsOnlyRewardVideo() throws Exception {
        BBPayHelper.setIsUnionVip(true);
        // The ID and format strings are read in pairs, so these six values make three placements:
        // 17, 21 and 23. start returns once placement 23's config is in.
        HttpServer server = AdBaseTestServerAccess.start(23, "17", "0", "21", "2", "23", "3");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdBaseManager.INSTANCE.requestAdExceptSplash();
            // Moves the main looper clock 13 seconds ahead, which runs the delayed tasks the
            // preload posted within that span.
            ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.rewardVideo.isLoaded()));
            assertFalse(AdController.interstitial.isLoaded());
            AdManagerPao.addBanner(activity);
            // A check that never passes runs all 400 rounds, about 10 seconds of 25 ms sleeps with
            // a looper idle in each. That gives a banner time to appear before the null check. The
            // false result is ignored.
            AdBaseTestServerAccess.waitFor(() -> false);
            assertNull(activity.findViewById(R.id.adContentRl));
        } finally {
            server.stop(0);
        }
    }
}
