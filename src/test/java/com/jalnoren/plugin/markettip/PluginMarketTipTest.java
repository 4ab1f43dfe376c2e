/*
 * Simulates a we-media click for place 21 that goes to an app market, through a
 * NormalWeMediaClickCallbackImpl registered with WeMediaClickCallbackManager. The click is given
 * next and cancel runnables that flag or count their calls. The tests check three things: the
 * click starts the landscape tip page; back on a tip runs only cancel; and the portrait tip's
 * button, pressed after its fades, runs only next. Each step must run once, even after the page is
 * destroyed and 3 s more pass. clickToMarket runs first in each test because it starts the SDK and
 * registers the callback for place 21.
 */
package com.jalnoren.plugin.markettip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.adbase.wemedia.NormalWeMediaClickCallbackImpl;
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager;
import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.ui.LandscapeMarketTipsActivity;
import com.jalnoren.plugin.markettip.ui.PortraitMarketTipsActivity;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * A we-media click that goes to the app market first shows the market tip (plugin_markettip);
 * leaving the tip with back hands the flow's cancel step back to the ad's click callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginMarketTipTest {

    @Test
    public void marketClickShowsTipAndBackCancelsTheFlow() {
        Application app = RuntimeEnvironment.getApplication();
        // One-element arrays let the lambdas change the flags, which a lambda cannot do to a plain
        // local variable.
        boolean[] next = {false};
        boolean[] cancel = {false};
        clickToMarket(() -> next[0] = true, () -> cancel[0] = true);

        // The click only opened the tip; next has not run yet.
        assertFalse(next[0]);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(LandscapeMarketTipsActivity.class.getName(), tip.getComponent().getClassName());

        // The tip is built from the exact intent the click started, so it carries the click's
        // extras.
        LandscapeMarketTipsActivity page = Robolectric.buildActivity(LandscapeMarketTipsActivity.class, tip).setup().get();
        page.onBackPressed();
        assertTrue(cancel[0]);
        assertFalse(next[0]);
    }

    @Test
    public void backDuringTheEntranceAnimationCancelsTheFlowOnce() {
        int[] cancels = {0};
        clickToMarket(() -> { }, () -> cancels[0]++);

        // The extras give an app key, an app name and the place "21" as FROM.
        Intent tip = new Intent(RuntimeEnvironment.getApplication(), LandscapeMarketTipsActivity.class)
                .putExtra("APP_KEY", "com.example.other").putExtra("APP_NAME", "Other").putExtra("FROM", "21");
        ActivityController<LandscapeMarketTipsActivity> page = Robolectric.buildActivity(LandscapeMarketTipsActivity.class, tip).setup();
        // Only 300 ms pass before back, so the press lands while the entrance animation is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        page.get().onBackPressed();
        // The page is torn down and 3 s more are idled, so any delayed or animation-end callback
        // gets to run and a second cancel would be counted.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Exactly one: the back press and the later teardown together cancel only once.
        assertEquals(1, cancels[0]);
    }

    @Test
    public void buttonAfterTheFadesPassesTheFlowOnOnce() {
        int[] nexts = {0};
        clickToMarket(() -> nexts[0]++, () -> { });

        Intent tip = new Intent(RuntimeEnvironment.getApplication(), PortraitMarketTipsActivity.class)
                .putExtra("APP_KEY", "com.example.other").putExtra("APP_NAME", "Other").putExtra("FROM", "21");
        ActivityController<PortraitMarketTipsActivity> page = Robolectric.buildActivity(PortraitMarketTipsActivity.class, tip).setup();
        // One second passes, so the button is pressed after the fades.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.get().findViewById(R.id.rlBtn).performClick();
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Exactly one next call, even after the destroy and 3 s more.
        assertEquals(1, nexts[0]);
    }

    /** A we-media click of place 21 on an app in the market, with the flow's next and cancel steps. */
    private static void clickToMarket(Runnable next, Runnable cancel) {
        // Consent is given and the SDK started before the click, and a plain Activity is set up
        // first.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        Robolectric.buildActivity(Activity.class).setup();

        WeMediaData data = new WeMediaData();
        data.setPlaces("21");
        // The callback is built from place 21 data and registered under the same place key.
        NormalWeMediaClickCallbackImpl click = new NormalWeMediaClickCallbackImpl(data);
        WeMediaClickCallbackManager.getInstance().setCallback("21", click);
        Map<String, String> info = new HashMap<>();
        info.put("appKey", "com.example.other");
        info.put("appName", "Other");
        // actionState gets 1 and the app key and name, and holds next and cancel for the tip's
        // outcome.
        click.actionState(1, info, next, cancel);
    }
}
