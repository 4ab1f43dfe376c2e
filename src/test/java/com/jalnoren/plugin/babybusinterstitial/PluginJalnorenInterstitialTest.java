/*
 * Tests the self-promotion interstitial against a small HTTP server on the loopback interface.
 * UrlUtil.baseUrl is pointed at that server for the whole class and restored afterwards. The flag
 * noAds chooses between an error body and a body with one media item. The first test checks the
 * load failure for an empty list. The second runs the waterfall through InterstitialPao, shows the
 * ad, and checks that a tap on the image opens the item's open_url. Both tests poll the main
 * looper because the answer arrives from another thread.
 */
package com.jalnoren.plugin.babybusinterstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.plugin.babybusinterstitial.activity.JalnorenThirdInterstitialActivity;
import com.jalnoren.plugin.babybusinterstitial.cache.InterstitialManager;
import com.jalnoren.plugin.interstitial.PluginInterstitial;
import com.jalnoren.plugins.pao.InterstitialPao;
import com.jalnoren.utils.UrlUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The self-promotion interstitial (manifest plugin_jalnoreninterstitial) as the interstitial
 * waterfall uses it: its ad list comes from the ad server (on this machine), an image ad with a
 * page is shown as JalnorenThirdInterstitialActivity, and a tap on the image opens the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the loader's state is process-wide: its failure case runs first
public class PluginJalnorenInterstitialTest {
    private static HttpServer server;
    private static String baseUrl;
    /**
     * The server thread reads this flag while the test thread writes it, so it is volatile to make
     * each write visible to the handler.
     */
    private static volatile boolean noAds;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so any request under the base URL gets the same
        // body.
        server.createContext("/", exchange -> {
            // The error body has status "0" and no data. The success body has status "1" and one
            // media entry with an ident, an open_url and a show_num of 3.
            byte[] body = (noAds ? "{\"status\":\"0\",\"info\":\"no ads\"}"
                    : "{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"media\":[{\"ident\":\"promo\","
                    + "\"open_url\":\"https://example.com/promo\",\"show_num\":3}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The original base URL is saved so that stopServer can restore it for other test classes.
        // The new one ends with a slash because paths are appended to it.
        baseUrl = UrlUtil.baseUrl;
        UrlUtil.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        UrlUtil.baseUrl = baseUrl;
    }

    @Test
    public void anEmptyAdListIsReportedAsAFailure() throws Exception {
        // A copy-on-write list lets callbacks add entries from another thread while the polling
        // loop reads the list.
        List<String> calls = new CopyOnWriteArrayList<>();
        // Each call is recorded as the method name plus its second argument, so every callback
        // method reached must take at least two arguments. The handler returns the Boolean from
        // add, which a void method ignores.
        IInterstitialCallback callback = (IInterstitialCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInterstitialCallback.class}, (proxy, method, args) -> calls.add(method.getName() + " " + args[1]));
        noAds = true;
        try {
            // The flag is cleared in finally so that the second test gets ads even if this load
            // throws.
            InterstitialManager.INSTANCE.loadInterstitial(callback);
            // Polls at most 50 times with 100 ms sleeps, which is about five seconds, and stops as
            // soon as the expected failure entry appears.
            for (int i = 0; i < 50 && !calls.contains("loadFailure 数据为空"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        } finally {
            noAds = false;
        }
        // The recorded calls are the failure message, so a mismatch shows what did arrive.
        assertTrue(calls.toString(), calls.contains("loadFailure 数据为空"));
    }

    @Test
    public void imageAdFromTheServerShowsAndATapOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config entry uses advertiser type "1" with the name JalnorenInterstitial and ad
        // format "2" for the self-promotion source.
        AdConfigItemBean self = new AdConfigItemBean();
        self.setAdvertiserType("1");
        self.setAdvertiserName("JalnorenInterstitial");
        self.setAdUnitId("self");
        self.setAdFormat("2");
        InterstitialPao.initInterstitialAd(1, Collections.singletonList(self), true);
        ((PluginInterstitial) InterstitialPao.getPlugin()).initHomePage();
        // Loading depends on the server answer and on posts to the main looper, so the test idles
        // and sleeps in turns, for up to about five seconds.
        for (int i = 0; i < 50 && !InterstitialPao.isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(InterstitialPao.isLoaded());

        InterstitialPao.showNative();
        shadowOf(Looper.getMainLooper()).idle();
        // showNative starts the page from the application context, so the intent is read from the
        // application shadow.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(JalnorenThirdInterstitialActivity.class.getName(), shown.getComponent().getClassName());

        // The page is built from the same intent so that it receives the ad that was shown.
        JalnorenThirdInterstitialActivity page = Robolectric.buildActivity(JalnorenThirdInterstitialActivity.class, shown).setup().get();
        page.findViewById(R.id.iv_image).performClick();
        // The tap must start an intent whose data is the media entry's open_url from the success
        // body.
        assertEquals("https://example.com/promo", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
