/*
 * Reaches the game goods module through JalnorenPayManager. It checks that the plugin is an IPay,
 * stores one SKU for module "m1" through GamePayManager, and requires createPayMethodData to map
 * "m1" to that SKU and its module list and "m2" to null. It then pays and, once the main looper
 * has run, requires that no owned purchase has that SKU.
 */
package com.jalnoren.plugin.gamepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.JalnorenPayManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugin.gamepay.manager.GamePayManager;
import com.jalnoren.plugins.interfaces.IPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The game's goods module, registered from the manifest, as the game's pay manager reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginGamePayTest {

    @Test
    public void plansOfTheGoodsAndAnUnpaidPurchase() {
        assertTrue(JalnorenPayManager.INSTANCE.getPlugin() instanceof IPay);
        // A mutable list is used so that equals on the returned module list can be checked against
        // this same content.
        ArrayList<String> modules = new ArrayList<>(Collections.singletonList("m1"));
        GamePayManager.INSTANCE.updateProductInfo(Collections.singletonList(
                new SkuDetailBean("g1", "sku.m1", "Goods", "desc", "0.99", null, modules, "", 0L)));

        PayMethodData data = JalnorenPayManager.INSTANCE.createPayMethodData("m1");
        assertEquals("sku.m1", data.getSku());
        assertEquals(modules, data.getModuleIDList());
        // No stored SKU lists "m2", so the lookup gives null.
        assertNull(JalnorenPayManager.INSTANCE.createPayMethodData("m2"));

        // The store answers unpaid: nothing is owned afterwards.
        JalnorenPayManager.INSTANCE.pay(data);
        // Idling runs the store's answer, which the looper delivers, before the purchases are
        // queried.
        ShadowLooper.idleMainLooper();
        // An empty result also passes, so the test only rules out an owned "sku.m1".
        for (OwnPurchaseBean bean : JalnorenPayManager.INSTANCE.queryPurchases()) {
            assertTrue(!"sku.m1".equals(bean.getSku()));
        }
    }
}
