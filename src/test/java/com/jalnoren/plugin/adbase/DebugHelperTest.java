/*
 * Starts the placement server with the single placement 21 and runs the home page hook that puts
 * the AdBase ad groups on the debug console. It then finds the interstitial group by its exact
 * name and presses two of its buttons by calling their listeners directly.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnoren.plugins.ad.AdController;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.ad.AdGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Once the home page is created the AdBase module's ad groups are on the debug console: the
 * interstitial group's buttons load the interstitial and tell that it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DebugHelperTest {

    @Test
    public void homePageAddsAdGroupsWhoseButtonsDriveTheInterstitial() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(21, "21", "2");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AppModuleManager.get().onHomePageCreate(activity);
            AdBaseTestServerAccess.waitFor(() -> true);
            AdGroup group = null;
            // The last group with a matching name is kept. If none matches, group stays null and
            // the button lookup below throws.
            for (AdGroup g : DebugSystemManager.getInstance().getAdWidgets()) {
                if (g.getName().equals("插屏广告:21")) group = g;
            }

            // The listener gets a null view argument, since no real view is clicked.
            group.getButtons().get("加载").onClick(null);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> AdController.interstitial.isLoaded()));
            group.getButtons().get("是否加载").onClick(null);
            // The loaded-state button reports through a toast, so the check reads the text of the
            // latest toast.
            assertEquals("插屏广告已加载", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
