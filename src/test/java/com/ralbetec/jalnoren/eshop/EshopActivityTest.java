/*
 * Runs the shop pages end to end against LocalShopServer. Each test agrees to privacy, initialises
 * the modules, points ShopUrls at the local server, and builds EshopActivity from the intent that
 * EshopNavigator starts from a plain host activity. Results are read off the screen by
 * waitForText, which advances the main looper in rounds and gathers the trimmed text of every
 * shown TextView until the wanted text appears. goodsView finds a goods card by climbing from a
 * view with matching text up to its GoodsItemView. The @Before step resets the last tap time kept
 * by InputUtils, and giveRemoteConfig is also used by the detail test.
 */
package com.ralbetec.jalnoren.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.bean.ProductInfo;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager;
import com.ralbetec.jalnoren.eshop.network.ShopUrls;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;
import com.ralbetec.jalnoren.eshop.page.shop.bean.RefreshKey;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsItemView;
import com.ralbetec.jalnoren.eshop.utils.InputUtils;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EshopActivityTest {

    @Test
    public void shopHomeShowsTheServedGoodsAndTheirTapsFollowTheGoodsState() throws Exception {
        // The app's modules once the user agreed; no config server runs here, so the shop has no
        // remote config (no VIP bar, no background).
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // EshopConfigManager is reached through one shared instance, so both beans are cleared
        // here to drop any config that an earlier test in the same process set.
        EshopConfigManager.getInstance().setHomeConfigBean(null);
        EshopConfigManager.getInstance().setVipConfigBean(null);
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            // The overseas build: store prices are asked of the store, which has none here.
            com.ralbetec.jalnoren.baseservice.BaseServiceConfig.setIsInternationalApp(true);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            EshopNavigator.INSTANCE.openEshop(host);
            Intent intent = shadowOf(host).getNextStartedActivity();
            // The navigator's intent is checked only for the class it targets; the same intent
            // then builds the shop, so its extras reach the activity as the app sends them.
            assertEquals(EshopActivity.class.getName(), intent.getComponent().getClassName());
            EshopActivity shop = Robolectric.buildActivity(EshopActivity.class, intent).setup().get();

            // This waits on one title, then asserts both, so the two served goods must show in the
            // same pass.
            List<String> texts = waitForText(shop, "Ocean Friends");
            assertTrue(texts.toString(), texts.contains("Space Trip"));
            assertTrue(texts.toString(), texts.contains("Ocean Friends"));

            // Goods made for a newer app version are refused.
            goodsView(shop, "Ocean Friends").findViewById(R.id.goods_button).performClick();
            // The refusal is checked as the latest toast that Robolectric recorded.
            assertEquals(shop.getString(R.string.version_error), ShadowToast.getTextOfLatestToast());

            // A tap on the goods' picture opens its detail inside the shop page.
            View detail = shop.findViewById(R.id.eshopDetail);
            // The detail starts hidden, so the VISIBLE check below proves that the tap showed it.
            assertNotEquals(View.VISIBLE, detail.getVisibility());
            // Moves the clock a second on, so this tap is not debounced against the goods-button
            // tap above.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            goodsView(shop, "Space Trip").findViewById(R.id.goods_box).performClick();
            assertEquals(View.VISIBLE, detail.getVisibility());
        }
    }

    @Before
    public void forgetTheLastTap() throws Exception {
        // Taps are debounced on the clock, which starts again with each test.
        Field last = InputUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The null target works only because lastClickTime is a static field; setAccessible above
        // opens the field to this test.
        last.setLong(null, 0L);
    }

    @Test
    public void aTapOnTheBannerOpensTheDetailOfItsGoods() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        EshopConfigManager.getInstance().setHomeConfigBean(null);
        EshopConfigManager.getInstance().setVipConfigBean(null);
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            // openShop returns an unstarted controller, so setup() here takes the activity through
            // create, start and resume.
            EshopActivity shop = openShop().setup().get();
            waitForText(shop, "Space Trip");

            // The served banner shows the goods 1001 of module m1001.
            ViewGroup banner = shop.findViewById(R.id.banner_image);
            // Unlike the goods box, which shows the detail inside the shop page, this tap starts a
            // separate EshopDetailActivity, read below as the shop's next started activity.
            banner.getChildAt(0).performClick();

            Intent opened = shadowOf(shop).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(EshopDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("1001", opened.getStringExtra("KEY_GOODS_ID"));
            assertEquals("m1001", opened.getStringExtra("KEY_MODULE_ID"));
        }
    }

    @Test
    public void aClosedShopNoLongerHearsNetworkChanges() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        try (LocalShopServer server = new LocalShopServer()) {
            ShopUrls.setBaseUrl(server.baseUrl());
            // The shop goes through its whole lifecycle to destroy before the subscriber below
            // exists, so only something the closed shop left registered could still turn the
            // broadcast into a refresh.
            openShop().setup().pause().stop().destroy();

            List<String> heard = new ArrayList<>();
            // Records the key of every RefreshKey posted on HOME_REFRESH_ACTION; after the
            // connectivity broadcast the list must stay empty.
            RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", RefreshKey.class).subscribe(key -> heard.add(key.getKey()));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // idle() delivers the broadcast and any main-thread work it causes before the list is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<String>(), heard);
        }
    }

    /** The shop page that the app opens from a screen of its own. */
    private static ActivityController<EshopActivity> openShop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EshopNavigator.INSTANCE.openEshop(host);
        return Robolectric.buildActivity(EshopActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static View goodsView(Activity activity, String title) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, title, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            // The loop climbs one parent at a time and stops at the root, whose parent is not a
            // View, so text outside any goods card is passed over.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof GoodsItemView) {
                    return v;
                }
            }
        }
        // Reached when no view with the title sits inside a GoodsItemView; the test then fails and
        // names the title.
        throw new AssertionError("no goods " + title);
    }

    /** The shop's two remote-config entries as the config plugin hands them over (no VIP bar). */
    public static void giveRemoteConfig() {
        ProductInfo home = new ProductInfo();
        home.setLocalBgPath("");
        home.setPayBtnBigPic("");
        home.setPayBtnPic("");
        home.setPayStrokeColor("#FFFFFF");
        EshopConfigManager.getInstance().setHomeConfigBean(home);
        ProductCompare vip = new ProductCompare();
        ProductCompare.Item item = new ProductCompare.Item();
        // One Item with isShow 0 is set as both the index and the detail VIP entry.
        item.setIsShow(0);
        vip.setIndexVip(item);
        vip.setDetailVip(item);
        EshopConfigManager.getInstance().setVipConfigBean(vip);
    }

    /**
     * Each round sleeps 25 ms of real time so background replies can arrive, then advances the
     * main looper 100 ms and reads every shown text again. After 200 rounds without a match it
     * returns the last texts, so the caller's assertion prints them: at worst about 5 s of sleep
     * and 20 s of looper time.
     */
    public static List<String> waitForText(Activity activity, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains(wanted); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The list is rebuilt each round, so only texts shown in the latest pass count.
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false for a view that is hidden or has a hidden ancestor, so a button that
        // has been hidden, such as retry, drops out of the texts.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
