/*
 * Tests the base table's http calls and its privacy info. The request tests start a local server
 * and fire getRequest or postRequest with a callback name and key. They then poll CallNative's
 * recorded calls until the matching cocos2dCallback line appears, since the answer arrives on a
 * background thread. The third test runs on an 800 by 450 landscape screen and reads width and
 * height from the doubly encoded data.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game's http request (base/getRequest) runs in the background and its answer comes back to
 * the game through the engine callback it named.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRouteTableTest {

    @Test
    public void httpGetAnswersThroughEngineCallback() throws Exception {
        // the game is running: its engine takes the callbacks (PluginCocos2dx sets it up at start)
        BBCocos2dxConfig.init("test");
        try (LocalHttpsServer server = new LocalHttpsServer(false)) {
            server.put("/api/score", "{\"best\":42}".getBytes("UTF-8"));
            // get_params and headers are JSON strings nested inside the params; level=3 must reach
            // the server as the query.
            JSONObject params = new JSONObject().put("url", server.url("/api/score"))
                    .put("get_params", "{\"level\":\"3\"}").put("headers", "{\"X-Game\":\"demo\"}")
                    .put("callback_method", "onScore").put("callback_key", "req1");
            assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://base/getRequest?" + params)).getInt("status"));

            String call = null;
            // Stops at the first matching call or after 10000 ms, checking every 50 ms; on timeout
            // call stays null and the assertion below prints every recorded call.
            for (long end = System.currentTimeMillis() + 10000; call == null && System.currentTimeMillis() < end; ) {
                for (String c : CallNative.getCalls()) {
                    if (c.startsWith("cocos2dCallback(onScore, req1")) call = c;
                }
                Thread.sleep(50);
            }
            assertTrue(String.valueOf(CallNative.getCalls()), call != null && call.contains("42"));
            // The server records the request line with the query built from get_params; the
            // trailing space is part of that recorded form.
            assertEquals("GET /api/score?level=3 ", server.requests.get(0));
        }
    }

    @Test
    public void postWithParamsThatAreNotJsonTellsTheGame() throws Exception {
        BBCocos2dxConfig.init("test");
        try (LocalHttpsServer server = new LocalHttpsServer(false)) {
            server.put("/api/score", "{\"saved\":true}".getBytes("UTF-8"));
            JSONObject params = new JSONObject().put("url", server.url("/api/score"))
                    .put("post_params", "level=3").put("callback_method", "onSave").put("callback_key", "req2");
            PlatformSystem.openProtocol("jalnoren://base/postRequest?" + params);

            String call = null;
            for (long end = System.currentTimeMillis() + 10000; call == null && System.currentTimeMillis() < end; ) {
                for (String c : CallNative.getCalls()) {
                    if (c.startsWith("cocos2dCallback(onSave, req2")) call = c;
                }
                Thread.sleep(50);
            }
            // post_params of level=3 is not JSON, so the callback carries status 0 and no request
            // reaches the server at all.
            assertTrue(String.valueOf(CallNative.getCalls()), call != null && call.contains("\"status\":0"));
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    @Config(qualifiers = "w800dp-h450dp-land")
    public void privacyInfoOfALandscapeAppGivesTheLongSideAsWidth() throws Exception {
        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://base/getPrivacyProtocolInfo"));
        // data is a JSON string whose content is another JSON object, so it is decoded twice:
        // nextValue yields the inner string, then JSONObject parses it.
        JSONObject info = new JSONObject((String) new JSONTokener(reply.getString("data")).nextValue());
        // On the w800dp-h450dp-land screen the longer side, 800, is reported as width and the
        // shorter, 450, as height.
        assertEquals("800", info.getString("width"));
        assertEquals("450", info.getString("height"));
    }
}
