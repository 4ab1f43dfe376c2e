/*
 * After Base's initSDK registers its routes, playVideo is sent once without videoPath and once
 * with it. The first call must answer REQUEST_PARAM_ERROR and start nothing. The second must
 * answer REQUEST_SUCCESS and start FullScreenVideoActivity. That activity's intent carries the
 * path inside a serialized VideoData.
 */
package com.jalnoren.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity;
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel;
import com.ralbetec.jalnoren.base.route.BBRouteHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's video actions over the engine's protocol, as the Base module registers them: a video
 * path opens the full-screen player; without one nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoutesTest {

    @Test
    public void gamePlaysAVideo() throws Exception {
        ((PluginBase) AppModuleManager.get().getModule("Base")).initSDK();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject missing = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://video/playVideo?{\"leftBtnPath\":\"assets/img/exit.png\"}"));
        assertEquals(BBRouteHelper.REQUEST_PARAM_ERROR, missing.getInt("status"));
        // Nothing may be started when the parameters are rejected, so the game's next started
        // activity must be null.
        assertNull(shadowOf(game).getNextStartedActivity());

        JSONObject played = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://video/playVideo?{\"videoPath\":\"assets/video/intro.mp4\",\"removeBanner\":true}"));
        assertEquals(BBRouteHelper.REQUEST_SUCCESS, played.getInt("status"));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
        // The video data travels as a Serializable extra under "DATA_KEY"; the cast throws if
        // another type is stored there.
        VideoOlFullScreenViewModel.VideoData data = (VideoOlFullScreenViewModel.VideoData) started.getSerializableExtra("DATA_KEY");
        assertEquals("assets/video/intro.mp4", data.getVideoUrl());
    }
}
