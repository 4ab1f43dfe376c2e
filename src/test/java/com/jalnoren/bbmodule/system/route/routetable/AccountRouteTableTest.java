package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game asks the account table whether the player is a member: with nothing bought and no
 * login, it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRouteTableTest {

    private static String data(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    @Test
    public void unpaidPlayerIsNoMember() throws Exception {
        assertEquals("false", data("jalnoren://account/isLogin"));
        assertEquals("false", data("jalnoren://account/isMembers"));
    }
}
