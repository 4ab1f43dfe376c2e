/*
 * Checks that the music table's openWelcomeAudioPlayPage answers status 1 for a usable album id
 * and 2 otherwise.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game opens the welcome audio album: only a positive album id is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicRouteTableTest {

    /**
     * Parses the JSON reply and returns its integer status field.
     */
    private static int status(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getInt("status");
    }

    @Test
    public void gameOpensWelcomeAudioAlbum() throws Exception {
        // "12" is taken; "0" is not positive and "abc" is not a number, so both give status 2.
        assertEquals(1, status("jalnoren://music/openWelcomeAudioPlayPage?{\"albumId\":\"12\"}"));
        assertEquals(2, status("jalnoren://music/openWelcomeAudioPlayPage?{\"albumId\":\"0\"}"));
        assertEquals(2, status("jalnoren://music/openWelcomeAudioPlayPage?{\"albumId\":\"abc\"}"));
    }
}
