/*
 * Runs two local servers. One serves the same image bytes for every path, so it serves both the ad
 * material and the icon. AdBaseTestServerAccess.startWith serves a config for placement 27 listing
 * one own ad, whose URLs all point at the first server. The test polls AdManagerPao until the
 * pre-roll is ready, sets its view as the activity's content, waits for the view to gain children,
 * and then closes the patch. Both servers are stopped in finally, so a failed assertion does not
 * leave their ports bound.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;

/**
 * The video's pre-roll: placement 27 (the ad core's VideoPatch format, here an own ad) loads when
 * the player asks whether it is ready, and its view shows the ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoPatchPreTest {
    /**
     * Image bytes sent in answer to every request; flag 0 is Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Test
    public void preRollLoadsAndShows() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        // The material list is escaped twice because it is embedded as a JSON string value inside
        // the ad JSON, so its quotes must reach the parser as \".
        String material = "[{\\\"materialID\\\":5,\\\"materialUrl\\\":\\\"" + base + "/ad.png\\\",\\\"materialValue\\\":1}]";
        // startDate and endDate bound the window in which the ad may show.
        String ad = "{\"adID\":7,\"linkTitle\":\"Own app\",\"icon\":\"" + base + "/icon.png\",\"invokeTypeCode\":\"Web\","
                + "\"viewUrl\":\"" + base + "/page\",\"startDate\":0,\"endDate\":4102444800000,"
                + "\"materialLandscapeConfig\":\"" + material + "\",\"materialVerticalConfig\":\"" + material + "\"}";
        HttpServer server = AdBaseTestServerAccess.startWith(27,
                "{\"placeID\":\"27\",\"adFormat\":6,\"adSources\":[{\"adVertiserID\":8,\"adPlaceID\":\"own\",\"adInfos\":[" + ad + "]}]}");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // waitFor's result is asserted, so a pre-roll that never becomes ready fails here
            // instead of returning a null view later.
            assertTrue(AdBaseTestServerAccess.waitFor(AdManagerPao::isVideoPatchPreReady));
            View view = AdManagerPao.getVideoPatchPreView();
            assertNotNull(view);
            activity.setContentView(view);
            // The child count is polled rather than checked once, since the view's content can be
            // added after it is attached.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> ((ViewGroup) view).getChildCount() > 0));
            AdManagerPao.videoPatchClose();
        } finally {
            server.stop(0);
            files.stop(0);
        }
    }
}
