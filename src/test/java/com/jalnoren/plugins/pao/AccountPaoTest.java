/*
 * Covers the game's account routes through PlatformSystem.openProtocol. Sign-in and sign-out are
 * read back as the latest toast. The order test records an owned purchase locally, serves one
 * goods entry from a local server, and starts the SDK. It then requests goods details and an order
 * sync, waiting for the goods list JSON and for the native sync callback before checking which
 * SKUs the sync kept. The two helpers parse a route's JSON answer and poll a condition.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.gamepay.manager.GamePayManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.overseas.account.base.AccountUi;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The game's account calls: sign-in and sign-out answer through the account service (its stand-in
 * says it is unavailable); its orders are what the user owns (the store owns nothing: here an ad's
 * unlock) and its goods are the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPaoTest {

    @After
    public void clearServer() {
        System.clearProperty("domain_base_url");
    }

    @Test
    public void loginAndLogoutShowTheAccountServiceAnswer() {
        Robolectric.buildActivity(Activity.class).setup();
        PlatformSystem.openProtocol("jalnoren://account/login?{}");
        assertEquals(AccountUi.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        // Resetting between the two routes means the second check sees only the sign-out toast,
        // not the one left over from sign-in.
        ShadowToast.reset();
        PlatformSystem.openProtocol("jalnoren://account/showLogout?{}");
        assertEquals(AccountUi.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersAndGoodsComeFromThePurchaseData() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request path gets this one answer: a goods list whose single entry has
            // sku.goods7 and module m7. These match the owned purchase and the module asked for
            // below.
            byte[] body = ("{\"status\":\"1\",\"resultCode\":\"0\",\"data\":{\"inAppGoodsInfoList\":[{\"id\":\"7\","
                    + "\"sku\":\"sku.goods7\",\"name\":\"Goods\",\"desc\":\"\",\"price\":\"0.99\",\"moduleIDList\":[\"m7\"]}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("domain_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        // unlocked for a day by a watched ad: the store itself owns nothing
        GamePayManager.INSTANCE.recordPurchase(new OwnPurchaseBean("sku.goods7", Collections.singletonList("m7")));
        // Consent is recorded before initSDK, so the SDK start runs with consent already given.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        try {
            PlatformSystem.openProtocol("jalnoren://account/getSkuDetails?{\"moduleIDList\":[\"m7\"]}");
            // Goods arrive from the server asynchronously, so this waits until the goods list JSON
            // mentions sku.goods7.
            waitFor(() -> data("jalnoren://inAppOrder/getInAppGoodsInfoListJson").contains("sku.goods7"));

            // The sync asks about two SKUs, of which only sku.goods7 is owned.
            PlatformSystem.openProtocol("jalnoren://account/sysInAppOrder?{\"data\":\"[\\\"sku.goods7\\\",\\\"sku.other\\\"]\"}");
            waitFor(() -> CallNative.getCalls().toString().contains("PARENT_CENTER_SYS_IN_APP_ORDER_RESULT"));
            String synced = "";
            // CallNative keeps every call, and this loop keeps the last one that names the sync
            // result, so the newest result is the one checked.
            for (String call : CallNative.getCalls()) {
                synced = call.contains("PARENT_CENTER_SYS_IN_APP_ORDER_RESULT") ? call : synced;
            }
            // The sync result keeps the owned SKU and drops sku.other, which nothing owns.
            assertTrue(synced, synced.contains("sku.goods7") && !synced.contains("sku.other"));
            assertTrue(data("jalnoren://inAppOrder/getInAppOrder").contains("sku.goods7"));
        } finally {
            server.stop(0);
        }
    }

    private static String data(String url) throws Exception {
        // Each route answers with a JSON object whose data field holds the payload as a string.
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each pass (about five
        // seconds of sleep). The last call is asserted, so a condition that never holds fails the
        // test there.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
