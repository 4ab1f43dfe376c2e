/*
 * Drives the Shop module through the same entry points the game and the shop pages use, under
 * Robolectric at SDK 35, and checks which activity, dialog, toast or native call each one
 * produces. Every test starts from startShopModule. It marks the privacy policy agreed, runs SDK
 * init, fetches the module registered as "Shop", calls its afterSDKInit, and only then builds a
 * plain activity to act as the game screen. The started-activity checks read the next intent
 * queued on that activity. Network cases point the shop or account base URL at a LocalShopServer
 * or at a closed port, then pump the main looper in bounded loops until the asynchronous answer
 * lands.
 */
package com.jalnoren.plugin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.Purchase;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.plugins.interfaces.IShop;
import com.jalnoren.plugins.pao.ShopPao;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.BaseServiceConfig;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.EshopActivityTest;
import com.ralbetec.jalnoren.eshop.LocalShopServer;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;
import com.ralbetec.jalnoren.eshop.page.record.TransactionRecordsActivity;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;
import com.ralbetec.jalnoren.utils.RxBus;

import com.jalnoren.managers.PrivacyManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The "Shop" module as the app makes it from the manifest and the game reaches it through ShopPao
 * (the route tables' openGoodsPage / openGoodsDetail / alreadyPayList).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginShopTest {

    /**
     * Module instance that startShopModule pulls from AppModuleManager; the records test calls it
     * directly instead of going through ShopPao.
     */
    private PluginShop shop;
    /**
     * Built after the module starts and the only activity built here, so it is also the top
     * activity; shadowOf(game) yields the intents the shop starts from it.
     */
    private Activity game;

    @Before
    public void startShopModule() {
        // The user has agreed to the privacy policy (SplashAct's 10010 answer), so SDK init runs.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // The lookup name must be exactly "Shop"; the assertion prints whatever came back, so a
        // missing or differently typed module shows in the failure.
        Object module = AppModuleManager.get().getModule("Shop");
        assertTrue(String.valueOf(module), module instanceof PluginShop);
        shop = (PluginShop) module;
        // The module's post-init step runs only after initSDK, so the shop is fully started before
        // any test opens a page.
        shop.afterSDKInit();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void openGoodsPageOpensTheShopHome() {
        IShop.ShopInfoBean info = new IShop.ShopInfoBean();
        // Source "4" travels through the bean form of openShop; only the class of the started
        // activity is checked, not the source.
        info.setSource("4");
        ShopPao.Companion.openShop(game, info);

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(EshopActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void openGoodsDetailOpensTheGoodsOfTheModule() {
        IShop.ShopInfoBean info = new IShop.ShopInfoBean();
        info.setModuleID("m2001");
        info.setGoodsID("2001");
        info.setShowReward(true);
        // The bean form of openShopDetail; the three values set above must arrive under the
        // KEY_MODULE_ID, KEY_GOODS_ID and KEY_SHOW_REWARD extras.
        ShopPao.Companion.openShopDetail(game, info);

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(EshopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m2001", intent.getStringExtra("KEY_MODULE_ID"));
        assertEquals("2001", intent.getStringExtra("KEY_GOODS_ID"));
        // With false as the default, a missing extra fails here instead of passing by accident.
        assertTrue(intent.getBooleanExtra("KEY_SHOW_REWARD", false));
    }

    @Test
    public void recordsOpenOnTheTopActivityAndThePaidListIsEmptyWhileTheStoreAnswersUnpaid() {
        // No activity is passed in, so the intent is read from game, the one activity that exists.
        shop.openShopRecordsActivity();

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(TransactionRecordsActivity.class.getName(), intent.getComponent().getClassName());
        // With nothing bought, the records page receives an empty JSON object as its json extra.
        assertEquals("{}", intent.getStringExtra("json"));
        assertTrue(ShopPao.Companion.hasShop());
        // alreadyPayList stays empty because the store answers unpaid in these tests.
        assertTrue(ShopPao.Companion.alreadyPayList().isEmpty());
    }

    @Test
    public void rewardEarnedOnTheDetailPageIsPaidToTheGameWhenThePageCloses() throws Exception {
        try (LocalShopServer server = new LocalShopServer()) {
            // The shop's HTTP calls go to the local server only inside this try block, which
            // closes the server when it ends.
            ShopUrls.setBaseUrl(server.baseUrl());
            EshopActivityTest.giveRemoteConfig();
            // The overload that takes module, goods and showReward directly instead of a bean.
            ShopPao.Companion.openShopDetail(game, "m2001", "2001", true);
            Intent intent = shadowOf(game).getNextStartedActivity();
            EshopDetailActivity detail = Robolectric.buildActivity(EshopDetailActivity.class, intent).setup().get();
            // Waits until the goods title served by the local server is on screen, so the page has
            // loaded before the reward arrives.
            EshopActivityTest.waitForText(detail, "Space Trip");

            // The rewarded video posts its result on this channel when the ad is watched.
            RxBus.get().post("TAG_KEY_REWARD_RESULT", true);
            // The sleep gives background work started by the post time to run, and idleFor then
            // drains what it queued on the main looper. The reward has to be recorded before
            // finish, because it is paid to the game when the page closes.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            detail.finish();

            String calls = CallNative.getCalls().toString();
            // CallNative records the calls made to the game; the reward must appear as a pay
            // success with paySType 6, and the mall close callback must be present as well.
            assertTrue(calls, calls.contains("CAMERA_CALLBACK_PAY_SUCCEED, RESULT, {\"paySType\":6}"));
            assertTrue(calls, calls.contains("MATRIXPROPMALL_CLOSE_CALLBACK"));
        }
    }

    @Test
    public void feedbackFromTheShopPageIsPostedToTheAccountServer() throws Exception {
        // The domestic build: the customer feedback dialog.
        BaseServiceConfig.setIsInternationalApp(false);
        // The domestic flag selects the customer feedback dialog, whose submit control is
        // tvSubmit; the overseas test below clicks llBtn instead.
        try (LocalShopServer server = new LocalShopServer()) {
            // The account server (set up by the app's start) on this machine.
            BBNetWorkHelper.getAccountNetWorkManager().setBaseUrl(server.baseUrl());

            // What the shop page's feedback button calls.
            EshopNavigator.INSTANCE.getCallback().onUserFeedback(game);
            // Kept so the wait loop can tell when a different dialog has replaced this one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etDes)).setText("More dinosaurs");
            dialog.findViewById(R.id.tvSubmit).performClick();

            // Polls at most 200 times at 25 ms, about 5 s, and stops as soon as a new dialog
            // replaces the form, which means the post got its answer.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == dialog; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one request must reach the server, and its body must carry the entered text
            // under the key spelled discription.
            assertEquals(server.posted.toString(), 1, server.posted.size());
            assertTrue(server.posted.get(0), server.posted.get(0).contains("\"discription\":\"More dinosaurs\""));
            // The dialog that replaces the form is identified by its simple class name.
            assertEquals("FeedbackSuccessDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        }
    }

    @Test
    public void feedbackThatCannotBePostedKeepsTheFeedbackDialogOpen() throws Exception {
        // The overseas build: the Google feedback dialog; nothing answers at the account server's address.
        BaseServiceConfig.setIsInternationalApp(true);
        // Nothing listens on port 1 of the local host, so the feedback post cannot connect.
        BBNetWorkHelper.getAccountNetWorkManager().setBaseUrl("http://127.0.0.1:1/");

        EshopNavigator.INSTANCE.getCallback().onUserFeedback(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDes)).setText("More dinosaurs");
        // llBtn is the submit control in the overseas dialog's layout.
        dialog.findViewById(R.id.llBtn).performClick();
        // Waits up to about 5 s for any toast; a failed post is reported as a toast, not as a new
        // dialog.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(game.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // On failure the feedback form is not dismissed.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyPolicyFromTheShopPageOpensTheAgreementPage() {
        // What the shop page's privacy-policy item calls.
        EshopNavigator.INSTANCE.getCallback().onPrivacyPolicy(game);

        // The privacy item starts an activity from game, read back here like the shop routes
        // above.
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The prefix match accepts any activity in that package whose class name starts with
        // AgreementTitle.
        assertTrue(String.valueOf(intent), intent.getComponent().getClassName().startsWith(
                "com.ralbetec.jalnoren.agreement.core.activity.AgreementTitle"));
        String data = intent.getStringExtra("data");
        // The data extra must name both pages: the overseas protocol index and the privacy
        // agreement.
        assertTrue(data, data.contains("protocol/overseas/index.html") && data.contains("web/privacy_agreement.html"));
    }

    @Test
    public void restorePurchasesAsksTheStoreAndGrantsNothingItCannotVerify() throws Exception {
        // The domestic build offers restore; the store holds a purchase the app has no key to check.
        BaseServiceConfig.setIsInternationalApp(false);
        // An owned in-app purchase of unlock_all2 with purchaseState 0 and token r1; the second
        // argument is the signature string.
        PlayStoreStandIn.addOwned("inapp", new Purchase(
                "{\"productId\":\"unlock_all2\",\"purchaseState\":0,\"purchaseToken\":\"r1\"}", "s"));
        // The finally clears the owned purchase so later tests in this process start with an empty
        // store.
        try {
            // What the shop page's restore button calls.
            EshopNavigator.INSTANCE.getCallback().onRestorePurchases(game);
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The restore ends in this exact toast, and alreadyPayList stays empty, so the owned
            // purchase was not granted.
            assertEquals("谷歌内购的公钥为空", ShadowToast.getTextOfLatestToast());
            assertTrue(ShopPao.Companion.alreadyPayList().isEmpty());
        } finally {
            PlayStoreStandIn.reset();
        }
    }
}
