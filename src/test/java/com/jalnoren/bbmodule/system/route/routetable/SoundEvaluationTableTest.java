package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game starts a sound evaluation: it must send the text to evaluate; this app has no
 * evaluation module, so evaluation is not enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundEvaluationTableTest {

    private static JSONObject reply(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url));
    }

    @Test
    public void gameStartsEvaluationWithItsText() throws Exception {
        assertEquals("false", reply("jalnoren://soundevaluation/isEnable").getString("data"));
        assertEquals(2, reply("jalnoren://soundevaluation/start").getInt("status"));
        assertEquals(1, reply("jalnoren://soundevaluation/start?{\"pinyin\":\"ni hao\"}").getInt("status"));
    }
}
