/*
 * Sends playSpecifiedMv requests through the video table and checks, through the shadow of an
 * activity in front, whether the MV list page was started. A request with only a category is
 * refused and starts nothing. A request whose appKey is this app's package name is accepted and
 * starts VideoOlActivity.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.videool.activity.VideoOlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game opens the MV list: its own app with no category opens the list; no app is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRouteTableTest {

    @Test
    public void gameOpensOwnMvList() throws Exception {
        // Starts are read from this activity's shadow, so the route starts its page from the
        // activity in front rather than from the application.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject refused = new JSONObject(PlatformSystem.openProtocol("jalnoren://video/playSpecifiedMv?{\"category\":\"7\"}"));
        assertEquals(2, refused.getInt("status"));
        assertNull(shadowOf(game).getNextStartedActivity());

        String own = RuntimeEnvironment.getApplication().getPackageName();
        JSONObject reply = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://video/playSpecifiedMv?{\"appKey\":\"" + own + "\"}"));
        assertEquals(1, reply.getInt("status"));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(VideoOlActivity.class.getName(), started.getComponent().getClassName());
    }
}
