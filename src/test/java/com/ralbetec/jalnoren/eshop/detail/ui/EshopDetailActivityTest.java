package com.ralbetec.jalnoren.eshop.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.eshop.EshopActivityTest;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.LocalShopServer;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EshopDetailActivityTest {

    @Test
    public void goodsDetailShowsTheServedGoodsNameAndDescription() throws Exception {
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            EshopActivityTest.giveRemoteConfig();
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            EshopNavigator.INSTANCE.openDetail(host, "m2001", "2001", true, false);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(EshopDetailActivity.class.getName(), intent.getComponent().getClassName());
            EshopDetailActivity detail = Robolectric.buildActivity(EshopDetailActivity.class, intent).setup().get();

            List<String> texts = EshopActivityTest.waitForText(detail, "Space Trip");
            assertTrue(texts.toString(), texts.contains("Space Trip"));
            assertTrue(texts.toString(), texts.contains("Fly to the moon."));
        }
    }
}
