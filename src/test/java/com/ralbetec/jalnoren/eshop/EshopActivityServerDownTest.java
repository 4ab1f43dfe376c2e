/*
 * Points the shop's base URL at a port that nothing listens on, opens the shop the way the app
 * does, and waits until the retry text appears, then checks that the network-error text is shown
 * with it. It then starts LocalShopServer, points the base URL at it, taps retry, and waits for a
 * served goods title. The last check is that the retry text has gone.
 */
package com.ralbetec.jalnoren.eshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The shop opened while its server is unreachable: the error page with its hint and retry; once
 * the server answers, the retry shows the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class EshopActivityServerDownTest {

    @Test
    public void shopWithItsServerDownShowsTheErrorPageAndRetries() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        com.ralbetec.jalnoren.baseservice.BaseServiceConfig.setIsInternationalApp(true);
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket right away
        // leaves that port with no listener, so the shop's requests to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ShopUrls.setBaseUrl("http://127.0.0.1:" + closedPort + "/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EshopNavigator.INSTANCE.openEshop(host);
        EshopActivity shop = Robolectric.buildActivity(EshopActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        String retry = shop.getString(R.string.retry);
        List<String> texts = EshopActivityTest.waitForText(shop, retry);
        assertTrue(texts.toString(), texts.contains(shop.getString(R.string.net_error)));

        // The server is back: the retry loads the goods.
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            // Moves the main looper's clock a second on, so the retry tap is not taken for a
            // repeat of an earlier tap by the tap debounce.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shop.findViewById(R.id.retry).performClick();
            texts = EshopActivityTest.waitForText(shop, "Space Trip");
            assertTrue(texts.toString(), texts.contains("Space Trip"));
            assertTrue(texts.toString(), !texts.contains(retry));
        }
    }

}
