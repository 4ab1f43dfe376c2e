package com.ralbetec.jalnoren.ad.wemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.interstitial.NativeInterstitialActivity;
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity;
import com.jalnoren.plugins.ad.AdController;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's interstitial placement served by a we-media source (meta-data JALNOREN_AD_WEMEDIA):
 * the recommendation engine the provider starts fetches place 21's recommended app from its server
 * on this machine, and after the bridge page's loading it shows on the native interstitial page in
 * the we-media render view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeMediaProviderTest {

    @Test
    public void recommendedAppLoadsAndShowsAsTheInterstitial() throws Exception {
        AtomicInteger pictures = new AtomicInteger();
        HttpServer wmr = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + wmr.getAddress().getPort() + "/";
        byte[] answer = ("{\"resultCode\":\"0\",\"resultMessage\":\"ok\",\"data\":{\"sourceAppID\":1,\"templateID\":2,"
                + "\"appInfos\":{\"9002\":{\"appID\":9002,\"appName\":\"Counting Farm\",\"packageNameKey\":\"farm.app\","
                + "\"landscapePic\":{\"materialID\":4,\"url\":\"" + base + "pic.png\"},"
                + "\"logoUrl\":{\"materialID\":5,\"url\":\"" + base + "logo.png\"}}},"
                + "\"places\":{\"21\":{\"pageCode\":\"p21\",\"recommends\":[{\"appID\":9002,\"ident\":\"farm_1\",\"showTimes\":1}]}}}}")
                .getBytes(StandardCharsets.UTF_8);
        wmr.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] out = answer;
            if (!exchange.getRequestURI().getPath().startsWith("/Recommend/")) {
                out = new byte[64];
                pictures.incrementAndGet();
            }
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        wmr.start();
        System.setProperty("wmr_base_url", base);
        // The product's ids, which the engine requires (the built manifest names none).
        Bundle meta = App.get().METADATA;
        meta.putInt("APP_BUSINESS_ID", 1);
        meta.putInt("and_aiolos_productid", 1);
        meta.putInt("and_aiolos_google_productid", 1);
        HttpServer server = AdBaseTestServerAccess.startWith(21,
                "{\"placeID\":\"21\",\"adFormat\":2,\"adSources\":[{\"adVertiserID\":9,\"styleID\":1,\"adPlaceID\":\"wm\"}]}");
        try {
            // The engine has the place's app once both its pictures are fetched.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> pictures.get() >= 2));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> {
                if (!AdController.interstitial.isLoaded()) AdController.loadAd("screen");
                return AdController.interstitial.isLoaded();
            }));
            assertTrue(AdController.interstitial.show(false));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            AdBridgeActivity bridge = Robolectric.buildActivity(AdBridgeActivity.class, intent).setup().get();
            // A self-rendered (hybrid) interstitial shows on a page of its own after the loading.
            ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> shadowOf(bridge).peekNextStartedActivity() != null));
            Intent page = shadowOf(bridge).getNextStartedActivity();
            assertEquals(NativeInterstitialActivity.class.getName(), page.getComponent().getClassName());
            // The app's preload, due 2 s after the config (the loading wait passes it), loads the
            // interstitial again; the page shows once that load is back.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.interstitial.isLoaded()));
            NativeInterstitialActivity ad = Robolectric.buildActivity(NativeInterstitialActivity.class, page).setup().get();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> ad.findViewById(R.id.tv_app_name) != null));
            assertEquals("Counting Farm", ((TextView) ad.findViewById(R.id.tv_app_name)).getText().toString());
        } finally {
            server.stop(0);
            wmr.stop(0);
            System.clearProperty("wmr_base_url");
        }
    }
}
