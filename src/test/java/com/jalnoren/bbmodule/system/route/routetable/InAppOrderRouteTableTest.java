package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game buys in the app: a request without its ident is malformed; a product the app does not
 * know is not found.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppOrderRouteTableTest {

    @Test
    public void purchaseNeedsAllFieldsAndAKnownProduct() throws Exception {
        JSONObject malformed = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://inAppOrder/inAppPurchase?{\"productId\":\"5\",\"money\":\"6\",\"productName\":\"Pack\"}"));
        assertEquals(3, malformed.getInt("status"));

        JSONObject unknown = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://inAppOrder/inAppPurchase?{\"productId\":\"5\",\"money\":\"6\",\"productName\":\"Pack\",\"ident\":\"a\"}"));
        assertEquals(2, unknown.getInt("status"));
    }
}
