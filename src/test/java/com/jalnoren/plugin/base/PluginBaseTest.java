package com.jalnoren.plugin.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.utils.SpUtils;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * When the home page comes back, the modules hear it (onHomePageResume(Activity)) and the owned
 * purchases are read from the store again: a subscription that has ended no longer counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginBaseTest {

    @Test
    public void homePageResumeRereadsPurchases() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        ActivityController<Main> home = Robolectric.buildActivity(Main.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop();

        // Stored from an earlier session; the store no longer has the subscription.
        SpUtils.put("plugin_google_purchases_subscribe_vip", true);
        assertTrue(GooglePlayPurchasesPao.isSubscribeVip());
        home.restart().start().resume();
        for (int i = 0; i < 100 && GooglePlayPurchasesPao.isSubscribeVip(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(GooglePlayPurchasesPao.isSubscribeVip());
    }
}
