/*
 * Tests the remove-ads offer that follows an interstitial. A local config server, shared by the
 * class, answers every request with one encrypted config, and its address reaches the app through
 * a system property. The test sets the matching key, offers a remove_ads product in the store and
 * waits for the latest config. It then shows and closes the interstitial twice: the first close
 * starts PurchaseActivity and the second starts nothing. The helper runs one show-and-close cycle
 * and reports the class of the activity the host starts next.
 */
package com.jalnoren.plugin.adbase.interstitial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.removeads.activity.PurchaseActivity;
import com.jalnoren.plugins.ad.AdController;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The remove-ads offer after an interstitial (config matrix_Remove_Ad_Entry, insertAfterDialog):
 * closing the ad's bridge page opens the remove-ads dialog (the store sells remove_ads), at most
 * showLimit times a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdBridgeActivityTest {
    /**
     * The same key encrypts the server's reply and is set as the business key, so the app can
     * decrypt what it receives.
     */
    private static final String KEY = "xxtea-test-key";

    /**
     * Started once before all tests in the class and stopped after them, so every test reads the
     * same config.
     */
    private static HttpServer configServer;

    /** The Matrix config server (config_base_url, read at the app's start): the offer's config. */
    @BeforeClass
    public static void startConfigServer() throws Exception {
        // The config's data field is JSON held inside a string, hence the doubled escapes.
        // showLimit 1 lets the offer appear only once, which the second show below relies on.
        String reply = "{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"configData\":{\"matrix_Remove_Ad_Entry\":[{\"data\":"
                + "\"{\\\"insertAfterDialog\\\":{\\\"isShow\\\":true,\\\"showLimit\\\":1,\\\"showType\\\":100}}\","
                + "\"configID\":12,\"configVerID\":1,\"isPercent\":0}]},\"verData\":{\"verID\":5},"
                + "\"statData\":{\"statCodes\":[\"matrix_Remove_Ad_Entry\"]}}}";
        configServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        configServer.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The reply is encrypted on each request with the network's current encryption type,
            // so it follows whatever type is in effect at that moment.
            byte[] body = EncryptHelper.encryptWith(BBNetwork.getInstance().getEncryptTypeEnum(), KEY, reply)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        configServer.start();
        // Set before the app's start inside AdBaseTestServerAccess.start, because the app reads
        // this value when it starts.
        System.setProperty("config_base_url", "http://127.0.0.1:" + configServer.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopConfigServer() {
        configServer.stop(0);
        // Clearing the property keeps later test classes from being pointed at the stopped server.
        System.clearProperty("config_base_url");
    }

    @Test
    public void removeAdsOfferFollowsInterstitialOnceADay() throws Exception {
        // Set before the start call below, so the key is in place when the config reply is
        // decrypted.
        ProjectHelper.setBusinessXxteaKey(KEY);
        // 990000 price micros, in millionths of the currency unit, is 0.99 USD.
        PlayStoreStandIn.addProduct(new ProductDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\",\"name\":\"Remove ads\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}"));
        HttpServer server = AdBaseTestServerAccess.start(21, "21", "2");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Each round advances the main looper 100 ms on top of waitFor's own idle, so delayed
            // config work runs until the latest config is flagged.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return AppGlobal.isLatestConfig;
            }));
            assertEquals(PurchaseActivity.class.getName(), showAndCloseInterstitial(activity));
            // With showLimit 1, the second close starts no activity, so the helper returns null.
            assertNull(showAndCloseInterstitial(activity));
        } finally {
            // The store product is removed even when the test fails, so it does not carry into
            // other tests.
            PlayStoreStandIn.reset();
            server.stop(0);
        }
    }

    /** Shows a loaded interstitial through its bridge page, closes it; the page started next, if any. */
    private static String showAndCloseInterstitial(Activity activity) throws Exception {
        AdController.loadAd("screen");
        assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.interstitial.isLoaded()));
        assertTrue(AdController.interstitial.show(false));
        // This takes the bridge's intent off the host's queue, so only an activity started after
        // it is read at the end.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AdBridgeActivity> controller = Robolectric.buildActivity(AdBridgeActivity.class, intent).setup();
        AdBridgeActivity bridge = controller.get();
        // Gives the bridge 200 ms of looper time to open the ad screen before it is closed.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AdBaseTestServerAccess.closeAdScreen(bridge);
        assertTrue(AdBaseTestServerAccess.waitFor(bridge::isFinishing));
        // Destroying the bridge completes its lifecycle before the host's next intent is read.
        controller.destroy();
        // A null here means nothing was started after the bridge.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
