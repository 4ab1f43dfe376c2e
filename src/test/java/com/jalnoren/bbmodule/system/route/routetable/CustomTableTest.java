/*
 * Calls the playMusicBoxVideo route through PlatformSystem.openProtocol, then checks both the
 * reply status and the view intent that Robolectric recorded.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game plays its music-box video through the custom table: the system player opens the file.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTableTest {

    @Test
    public void gamePlaysMusicBoxVideo() throws Exception {
        // The JSON after "?" carries the route's arguments; status 1 means success.
        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://custom/playMusicBoxVideo?{\"path\":\"/sdcard/box/song.mp4\"}"));
        assertEquals(1, reply.getInt("status"));
        // Robolectric only records the started intent; no player actually opens.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("video/*", started.getType());
        assertEquals("file:///sdcard/box/song.mp4", started.getDataString());
    }
}
