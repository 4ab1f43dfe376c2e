/*
 * Opens the purchase records page through EshopNavigator with a map from goods name to module IDs
 * and checks that the intent targets TransactionRecordsActivity. It then builds that activity from
 * the same intent and waits until both goods names show on screen.
 */
package com.ralbetec.jalnoren.eshop.page.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.eshop.EshopActivityTest;
import com.ralbetec.jalnoren.eshop.EshopNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsActivityTest {

    @Test
    public void purchaseRecordsListTheOwnedGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedHashMap keeps insertion order, Dino Park then Space Trip, though the checks need
        // only that each name appears.
        Map<String, List<String>> owned = new LinkedHashMap<>();
        owned.put("Dino Park", Arrays.asList("m1001"));
        owned.put("Space Trip", Arrays.asList("m2001"));

        EshopNavigator.INSTANCE.openRecords(host, owned);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TransactionRecordsActivity.class.getName(), intent.getComponent().getClassName());
        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class, intent).setup().get();

        // Waits on the later entry, then checks that both names are shown.
        List<String> texts = EshopActivityTest.waitForText(records, "Space Trip");
        assertTrue(texts.toString(), texts.contains("Dino Park"));
        assertTrue(texts.toString(), texts.contains("Space Trip"));
    }
}
