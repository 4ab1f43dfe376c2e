/*
 * Exercises the shop's purchase flow under Robolectric at SDK 35. A purchase opened through
 * ShopServiceImpl must start a verification screen and nothing else. A purchase made through
 * PurchaseManager, which the store answers as unpaid, must show PurchaseResultDialog and report
 * the failure to both the listener and the game. Each test first agrees to the privacy policy and
 * runs SDK init, then builds a host activity and registers a plan with planFor so that module id
 * has one. CallNative's recorded calls show what reached the game.
 */
package com.jalnoren.plugin.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.managers.paymethod.PayPlanInfo;
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog;
import com.jalnoren.plugin.shop.impl.ShopServiceImpl;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shop's purchase: parental verification first, then the plan, the status gate and the store,
 * which answers unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchaseManagerTest {

    @Before
    public void agreeAndInitSdk() {
        // The user has agreed to the privacy policy (SplashAct's 10010 answer), so SDK init runs.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
    }

    /** A plan of the module as the pay module makes it: the goods' sku and the module it unlocks. */
    private static void planFor(String moduleId) {
        // Passes the title, the module id, price "0.99", an empty string, sku "sku_" plus the id,
        // and 1; the pay-module list holds only this id.
        PayPlanInfo.create("Space Trip", moduleId, "0.99", "", "sku_" + moduleId, 1)
                .setPayModuleIdList(Collections.singletonList(moduleId));
    }

    private static EshopAnalyse analyse() {
        // An analytics bundle with two fresh events and the label "goods"; none of the outcomes
        // checked depend on its content.
        return new EshopAnalyse(false, new SharjahEvent(), new SharjahEvent(), "goods");
    }

    @Test
    public void buyingFromTheShopAsksForParentalVerificationFirst() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // The process-wide tracker registers with the first test's application only.
        ProcessForegroundHelper.getInstance().onActivityResumed(shop);
        planFor("m2001");
        // The form refuses a second tap within 0.8 s of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Baseline count of native calls; the verification step must not add any.
        int gameCalls = CallNative.getCalls().size();

        ShopServiceImpl.INSTANCE.openPurchase(shop, "m2001", null, analyse());
        shadowOf(Looper.getMainLooper()).idle();

        // The verification screen is found by the package fragment .verify. in its class name, not
        // by a fixed class.
        Intent verify = shadowOf(shop).getNextStartedActivity();
        assertNotNull("no verification screen", verify);
        assertTrue(verify.getComponent().getClassName(), verify.getComponent().getClassName().contains(".verify."));
        // No dialog yet: the purchase has not gone past verification.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(CallNative.getCalls().toString(), gameCalls, CallNative.getCalls().size());
    }

    @Test
    public void unpaidStoreAnswerShowsTheFailureAndTellsTheGameWhenClosed() {
        Robolectric.buildActivity(Activity.class).setup().get();
        planFor("m2001");
        List<String> failures = new ArrayList<>();

        // The listener writes "paid" on success and the message on failure, so any outcome,
        // including an unexpected success, lands in the list.
        PurchaseManager.INSTANCE.purchase("m2001", null, false, analyse(), new PurchaseManager.PurchaseListener() {
            @Override
            public void onSuccess() {
                failures.add("paid");
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PurchaseResultDialog);
        // The game hears of the failure only once the dialog closes, so the dismiss and the idle
        // must come before the asserts.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        // The listener's message starts with "code ".
        assertTrue(failures.get(0), failures.get(0).startsWith("code "));
        assertTrue(CallNative.getCalls().toString(), CallNative.getCalls().toString().contains("CAMERA_CALLBACK_PAY_FAIL"));
    }
}
