package com.jalnoren.plugin.adbase.banner;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A screen asks for the banner (AdManagerPao.addBanner): the banner layout joins the bottom of the
 * screen and takes the loaded stand-in banner; removing it takes the layout down again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BannerAdManagerTest {

    @Test
    public void bannerShowsInScreenAndIsRemoved() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(17, "17", "0");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdManagerPao.addBanner(activity);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> {
                ViewGroup slot = activity.findViewById(R.id.adContentRl);
                return slot != null && slot.getChildCount() > 0;
            }));
            AdManagerPao.removeBanner(activity);
            View slot = activity.findViewById(R.id.adContentRl);
            assertTrue(slot == null);
        } finally {
            server.stop(0);
        }
    }
}
