/*
 * Registers an echo action and sends three protocols to it through the cocos2dx entry point. The
 * test checks that each JSON reply carries the status for a success, an unknown interface and
 * params that are not JSON.
 */
package com.ralbetec.jalnoren.base.route;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A protocol from the game reaches the action registered for its classify and interface, with the
 * request's typed params; unknown interfaces and malformed params are answered as such.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BBRouteTest {

    @Test
    public void protocolRunsRegisteredActionAndReportsErrors() throws Exception {
        // The action joins the string param and the int param, with defaults of empty and 0 when
        // they are absent, and wraps the result as a success reply.
        BBRoute.addAction("test", "echo", request -> BBRoute.getRequestSuccess(
                request.getStringParam("name", "") + request.getIntParam("count", 0)));

        JSONObject ok = new JSONObject(BBRoute.openProtocol(BBRoutePlatform.TYPE_GAME_COCOS2DX,
                "jalnoren://test/echo?{\" name\":\"ball\",\"count\":3}"));
        assertEquals(BBRouteHelper.REQUEST_SUCCESS, ok.getInt("status"));
        // The data field holds the result in JSON-encoded form, so the string comes back with its
        // quotes.
        assertEquals("\"ball3\"", ok.getString("data"));

        JSONObject missing = new JSONObject(BBRoute.openProtocol(BBRoutePlatform.TYPE_GAME_COCOS2DX,
                "jalnoren://test/nothing?{}"));
        // "nothing" is not registered under "test", so the reply is the not-found status.
        assertEquals(BBRouteHelper.REQUEST_UNFIND, missing.getInt("status"));

        JSONObject badParams = new JSONObject(BBRoute.openProtocol(BBRoutePlatform.TYPE_GAME_COCOS2DX,
                "jalnoren://test/echo?not-json"));
        // The params after the question mark do not parse as JSON, so the reply is the param-error
        // status.
        assertEquals(BBRouteHelper.REQUEST_PARAM_ERROR, badParams.getInt("status"));
    }
}
