package com.jalnoren.bbmodule.system.route.handler;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game asks for its native ad through the custom routes; CustomTable has no such action, so
 * the game handler answers (no native ad here: not loaded, and a call without a place fails).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRouteHandlerTest {

    @Test
    public void gameAsksForNativeAd() throws Exception {
        JSONObject loaded = new JSONObject(PlatformSystem.openProtocol("jalnoren://custom/isGameNativeAdLoad"));
        assertEquals(1, loaded.getInt("status"));
        assertEquals("false", loaded.getString("data"));
        JSONObject shown = new JSONObject(PlatformSystem.openProtocol("jalnoren://custom/showGameNativeAd?{\"width\":\"0.5\"}"));
        assertEquals(0, shown.getInt("status"));
    }
}
