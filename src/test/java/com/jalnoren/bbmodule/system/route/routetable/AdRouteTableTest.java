package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's banner: with no screen it cannot be shown; on the game's screen it is; the game
 * asks whether an interstitial is ready (none is loaded).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRouteTableTest {

    @Test
    public void gameShowsBannerOnItsScreen() throws Exception {
        assertEquals(0, new JSONObject(PlatformSystem.openProtocol("jalnoren://ad/showBanner")).getInt("status"));

        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://ad/showBanner")).getInt("status"));
        assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://ad/removeBanner")).getInt("status"));
        assertEquals("false", new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://ad/isInterstitialLoad?{\"from\":\"home\"}")).getString("data"));
    }
}
