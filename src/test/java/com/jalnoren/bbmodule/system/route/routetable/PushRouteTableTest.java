/*
 * Sends push-table requests through PlatformSystem.openProtocol and checks their effects elsewhere
 * in the app: a stored link read back through the base table, and activities started on the
 * application, taken from its Robolectric shadow. The link check depends on order, since the
 * second read of getSchemeUrlParams sees what the first read left.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnoren.base.webview.PushWebViewActivity;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message's route reaches the game: the push table hands its uri on as a protocol, and the
 * game reads the stored link once; a pushed web page opens in the app's web container.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRouteTableTest {

    private static String data(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    @Test
    public void pushLinkReachesGameOnceAndPageOpens() throws Exception {
        JSONObject push = new JSONObject().put("id", "m1").put("type", "getui")
                .put("uri", "jalnoren://push/openGame?" + new JSONObject().put("url", "demo://level/3"));
        assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://push/openPush?" + push)).getInt("status"));

        // The data field holds the link as a JSON string with its quotes; the second read gives an
        // empty string, so reading consumes the link.
        assertEquals("\"demo://level/3\"", data("jalnoren://base/getSchemeUrlParams"));
        assertEquals("\"\"", data("jalnoren://base/getSchemeUrlParams"));

        PlatformSystem.openProtocol("jalnoren://push/openWebView?{\"url\":\"https://example.org/news\"}");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/news", page.getStringExtra(PushWebViewActivity.URL_KEY));
    }

    @Test
    public void campaignPageOpensAndAnswers() throws Exception {
        JSONObject reply = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://push/openActivity?{\"id\":\"c1\",\"url\":\"https://example.org/sale\"}"));
        assertEquals(1, reply.getInt("status"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The campaign page gets its url as the intent's data, not as an extra.
        assertEquals("https://example.org/sale", page.getDataString());
    }
}
