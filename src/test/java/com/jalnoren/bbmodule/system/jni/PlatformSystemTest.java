/*
 * Drives PlatformSystem.openProtocol with URLs the way the game does and parses each reply as JSON
 * with a status and a data field. The tests cover a read from the base table, a set, get and
 * delete round trip through the key chain, and the error statuses for malformed or unknown calls.
 */
package com.jalnoren.bbmodule.system.jni;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's entry into native code: jalnoren://classify/interface?{json} through
 * PlatformSystem.openProtocol, answered as JSON by the route tables.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSystemTest {

    private static JSONObject call(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url));
    }

    @Test
    public void gameGetsDeviceInfoFromBaseTable() throws Exception {
        JSONObject reply = call("jalnoren://base/getPackageName");
        assertEquals(1, reply.getInt("status"));
        // data holds the value JSON-encoded, so a string comes back wrapped in its own quotes.
        assertEquals("\"" + RuntimeEnvironment.getApplication().getPackageName() + "\"", reply.getString("data"));
    }

    @Test
    public void keyChainKeepsWhatTheGameSets() throws Exception {
        assertEquals(1, call("jalnoren://base/setKeyChain?{\"key\":\"level\",\"value\":\"7\"}").getInt("status"));
        assertEquals("\"7\"", call("jalnoren://base/getKeyChain?{\"key\":\"level\"}").getString("data"));
        call("jalnoren://base/deleteKeyChain?{\"key\":\"level\"}");
        // After the delete, a missing key reads as an empty string rather than as an error status.
        assertEquals("\"\"", call("jalnoren://base/getKeyChain?{\"key\":\"level\"}").getString("data"));
    }

    @Test
    public void badCallsGetErrorCodes() throws Exception {
        // A wrong scheme or a URL with no interface part gives 3, parameters that are not a JSON
        // object give 2, and an unknown interface or table gives 404.
        assertEquals(3, call("http://base/getPackageName").getInt("status"));
        assertEquals(3, call("jalnoren://base").getInt("status"));
        assertEquals(2, call("jalnoren://base/getKeyChain?[1]").getInt("status"));
        assertEquals(404, call("jalnoren://base/noSuchInterface").getInt("status"));
        assertEquals(404, call("jalnoren://nosuchtable/getPackageName").getInt("status"));
    }
}
