/*
 * Drives the pay module from the game side through protocol strings passed to
 * PlatformSystem.openProtocol. First a goods purchase is mapped to its store product, reaches the
 * store, ends canceled and is reported back once with code 2. Then a plan is shown and reported
 * back with its plan id. Results are read from the CallNative call log, and payResults counts the
 * entries that match.
 */
package com.jalnoren.plugin.payview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.gamepay.manager.GamePayManager;
import com.jalnoren.plugins.pao.AccountPaoTest;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The game buys its goods and shows a plan through the pay module: the purchase reaches the store,
 * whose unpaid flow ends canceled, and the game hears it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginPayViewTest {

    @After
    public void unpaidAgain() {
        // Clears the store's products and state after each test, so a later test starts with no
        // products added.
        PlayStoreStandIn.reset();
    }

    @Test
    public void gamePurchasesReachTheStoreAndEndCanceled() throws Exception {
        // Adds one in-app product, sku.goods7, at 990000 micros, which is 0.99 USD.
        PlayStoreStandIn.addProduct(new ProductDetails("{\"productId\":\"sku.goods7\",\"type\":\"inapp\",\"name\":\"Goods\","
                + "\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}"));
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // A resumed activity exists before the purchase starts.
        Robolectric.buildActivity(Activity.class).setup();
        // Maps the game's product id 7 to the store sku sku.goods7, with m7 in its ident list, so
        // the later order for productId 7 can be matched.
        GamePayManager.INSTANCE.updateProductInfo(Collections.singletonList(new SkuDetailBean("7", "sku.goods7", "Goods", "",
                "0.99", null, new ArrayList<>(Collections.singletonList("m7")), "", 0L)));

        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://inAppOrder/inAppPurchase?{\"productId\":\"7\","
                + "\"money\":\"0.99\",\"productName\":\"Goods\",\"ident\":\"m7\",\"isVerify\":false}"));
        // Status 1 in the immediate reply only means the order was taken; the result arrives later
        // through CallNative.
        assertEquals(1, reply.getInt("status"));
        AccountPaoTest.waitFor(() -> CallNative.getCalls().toString().contains("PARENT_CENTER_PAY_RESULT"));
        // Exactly one pay result carries code 2 with data 7, which is the canceled outcome for
        // this goods order.
        assertEquals(1, payResults("{\"code\":\"2\"", "\"data\":\"7\""));

        PlatformSystem.openProtocol("jalnoren://account/showPay?{\"payPlansId\":\"8\",\"payPlansPrice\":\"0.99\","
                + "\"paySuccessTip\":\"ok\",\"payPlansSku\":\"sku.vip\"}");
        // The plan's result is matched by its id, 8, alone.
        AccountPaoTest.waitFor(() -> payResults("\"data\":\"8\"") == 1);
    }

    /**
     * Counts logged native calls that contain PARENT_CENTER_PAY_RESULT and every given part. With
     * no parts it counts every pay result.
     */
    private static int payResults(String... parts) {
        int n = 0;
        for (String call : CallNative.getCalls()) {
            boolean all = call.contains("PARENT_CENTER_PAY_RESULT");
            for (String part : parts) {
                all &= call.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }
}
