/*
 * Adds one store product, serves the shop from LocalShopServer with the remote config from
 * giveRemoteConfig, and opens the goods detail for module m2001 and goods 2001 through
 * EshopNavigator. It polls ShopDataManager until those goods are found and checks the name the
 * server gave. It then waits for the store's price, title and description to show on the page. The
 * store product is reset in finally, so later tests start with none.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.eshop.EshopActivityTest;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.LocalShopServer;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.manager.ShopDataManager;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EshopDetailActivityTest {

    @Test
    public void goodsDetailShowsTheServedGoodsWithTheStorePrice() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // The store knows the goods' product (only a test may add one).
        PlayStoreStandIn.addProduct(new ProductDetails("{\"productId\":\"shop_2001\",\"type\":\"inapp\","
                + "\"name\":\"Space Trip Pack\",\"description\":\"Rockets and planets\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}"));
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            // The overseas build: store prices are asked of the store.
            com.ralbetec.jalnoren.baseservice.BaseServiceConfig.setIsInternationalApp(true);
            EshopActivityTest.giveRemoteConfig();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            EshopNavigator.INSTANCE.openDetail(host, "m2001", "2001", true, false);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(EshopDetailActivity.class.getName(), intent.getComponent().getClassName());
            EshopDetailActivity detail = Robolectric.buildActivity(EshopDetailActivity.class, intent).setup().get();

            // The goods come from the shop server, their price and texts from the store.
            ProductDetailBean goods = null;
            // Same rhythm as waitForText: 25 ms of real sleep for the network reply, then 100 ms
            // of main looper time, for up to 200 rounds.
            for (int i = 0; i < 200 && goods == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                goods = ShopDataManager.INSTANCE.findGoodsByModule("m2001", "2001");
            }
            assertNotNull(goods);
            assertEquals("Space Trip", goods.getGoodsName());
            // Finding the goods must not have ended with the detail page closing itself.
            assertFalse(detail.isFinishing());
            // priceAmountMicros counts millionths, so the product's 990000 is 0.99, shown with its
            // currency code as USD 0.99.
            List<String> texts = EshopActivityTest.waitForText(detail, "USD 0.99");
            assertTrue(texts.toString(), texts.contains("USD 0.99"));
            assertTrue(texts.toString(), texts.contains("Space Trip Pack"));
            assertTrue(texts.toString(), texts.contains("Rockets and planets"));
        } finally {
            // Runs even when an assertion or the server's start fails, so the added product does
            // not carry over into another test.
            PlayStoreStandIn.reset();
        }
    }
}
