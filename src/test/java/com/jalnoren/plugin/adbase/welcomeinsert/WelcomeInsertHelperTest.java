package com.jalnoren.plugin.adbase.welcomeinsert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.AdBaseManager;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugins.ad.AdController;
import com.jalnoren.plugins.pao.PaoHomeHandler;
import com.ralbetec.jalnoren.utils.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The welcome-page insert loads with the first ad config (welcome ads), opens its page over the
 * home screen, shows the ad there and, once the ad is closed, ends the page and tells the start
 * window chain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WelcomeInsertHelperTest {

    @Test
    public void welcomeInsertShowsInItsPageAndEnds() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(4, "4", "2");
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // The home screen the app's main page registers; the insert page opens over it.
            App.get().mainActivity = home;
            List<String> chain = new ArrayList<>();
            RxBus.get().register("StartWindowsLinksManger", String.class).subscribe(chain::add);
            AdBaseManager.INSTANCE.requestAd();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return AdController.welcomeInsert.isLoaded();
            }));

            // The home page's creation leaves the insert to the start windows: it opens once.
            PaoHomeHandler.INSTANCE.create();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(home).peekNextStartedActivity());
            AdController.welcomeInsert.showOnUiThread();
            assertTrue(AdBaseTestServerAccess.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(WelcomeInsertActivity.class.getName(), intent.getComponent().getClassName());

            WelcomeInsertActivity page = Robolectric.buildActivity(WelcomeInsertActivity.class, intent).setup().get();
            AdBaseTestServerAccess.closeAdScreen(page);
            assertTrue(AdBaseTestServerAccess.waitFor(page::isFinishing));
            assertTrue(chain.contains("finish_welcome_insert_window"));
        } finally {
            server.stop(0);
        }
    }
}
