/*
 * After Base's initSDK registers its routes, playMusicBoxVideo is sent twice. Without a path, the
 * answer is REQUEST_PARAM_ERROR. With a path, the answer is REQUEST_SUCCESS, and a VIEW intent is
 * recorded on the application with a file: URI built from the path.
 */
package com.jalnoren.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnoren.plugin.base.PluginBase;
import com.ralbetec.jalnoren.base.route.BBRouteHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's custom actions over the engine's protocol, as the Base module registers them: the
 * music-box video opens in the system player; without a path it is a parameter error.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRoutesTest {

    @Test
    public void gamePlaysMusicBoxVideo() throws Exception {
        ((PluginBase) AppModuleManager.get().getModule("Base")).initSDK();

        JSONObject missing = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://custom/playMusicBoxVideo?{}"));
        assertEquals(BBRouteHelper.REQUEST_PARAM_ERROR, missing.getInt("status"));

        JSONObject played = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://custom/playMusicBoxVideo?{\"path\":\"/sdcard/box/song.mp4\"}"));
        assertEquals(BBRouteHelper.REQUEST_SUCCESS, played.getInt("status"));
        // No activity was built, so the started intent is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("file:///sdcard/box/song.mp4", started.getDataString());
    }
}
