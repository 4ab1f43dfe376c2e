package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game reads the saved debug mode (game table); opening a game of the game pack needs the
 * "Cocos2dxPack" module, which this app has not, so that call is not answered (404).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRouteTableTest {

    @Test
    public void gameReadsDebugModeAndPackIsAbsent() throws Exception {
        assertEquals("false", new JSONObject(PlatformSystem.openProtocol("jalnoren://game/isDebug")).getString("data"));
        CommonSpUtil.get().putBoolean("BBGameDebugMode", true);
        assertEquals("true", new JSONObject(PlatformSystem.openProtocol("jalnoren://game/isDebug")).getString("data"));
        assertEquals(404, new JSONObject(PlatformSystem.openProtocol("jalnoren://game/openGame?{\"params\":\"g1\"}")).getInt("status"));
    }
}
