/*
 * Registers a remove_ads in-app product with PlayStoreStandIn, then starts the SDK, builds the
 * home activity and gives it 5 s of main-looper time. It checks that the purchase entry is visible
 * with the purchase button image. A click must start PurchaseActivity, and a game-status message
 * of "3" must hide the entry. The @After reset clears the store state so the product does not
 * carry into other tests.
 */
package com.jalnoren.plugin.magicview.purchases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.magicview.R;
import com.jalnoren.plugin.removeads.activity.PurchaseActivity;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The home page's remove-ads entry (PluginMagicView): shown while the store sells "remove ads" and
 * nothing is bought, a tap opens the remove-ads dialog, and it hides when the game starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchasesEnterControllerTest {

    @After
    public void unpaidAgain() {
        PlayStoreStandIn.reset();
    }

    @Test
    public void entryShowsWhileRemoveAdsIsOnSaleOpensTheDialogAndHidesInGame() throws Exception {
        // The product has a one-time price of 990000 micros, that is 0.99 USD. It is added before
        // initSDK and before the home activity exists, so it is present from the start.
        PlayStoreStandIn.addProduct(new ProductDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\",\"name\":\"Remove ads\","
                + "\"description\":\"\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\"}}"));
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ImageView entry = main.findViewById(R.id.iv_purchase_enter);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // getCreatedFromResId checks which drawable resource the image came from, not just that
        // some image is shown.
        assertEquals(R.drawable.magic_view_purchase_btn, shadowOf(entry.getDrawable()).getCreatedFromResId());

        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps only the last started activity, since the home page may have started others first.
        // opened stays null if nothing started, and the next line then throws.
        Intent intent, opened = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) opened = intent;
        assertEquals(PurchaseActivity.class.getName(), opened.getComponent().getClassName());

        // the game tells it has left the home page for play (game status "3")
        EngineMessageManager.sendMessage(EngineMessageManager.EVENT_GAME_STATUS, "3");
        // Idling runs whatever the message posted to the main looper before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, entry.getVisibility());
    }
}
