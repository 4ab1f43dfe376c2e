/*
 * Checks that the NineLogo app wall opens from the app's start step and that its buttons behave as
 * they should. Both tests first agree to privacy, start the SDK and fill the wall's local cache
 * through saveWallApps. The first test takes the started-activity intent from the start process
 * and builds the wall from it. It then clicks a logo and reads the market intent, and clicks the
 * wall's button and reads the home-page intent. The second test opens the wall with seven apps and
 * turns it one page with the right arrow.
 */
package com.jalnoren.plugin.ninelogo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.googlead.cache.LogoAd;
import com.ralbetec.jalnoren.Main;
import com.jalnoren.plugin.ninelogo.activity.NineLogoActivity;
import com.jalnoren.plugin.ninelogo.view.FlingViewPager;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start registers the NineLogo module (plugin_ninelogo), whose start step opens the app
 * wall before the home page when the wall has recommended apps; a tapped logo opens its market page
 * and the wall's button goes on to the home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginNineLogoTest {

    @Test
    public void startShowsTheWallThenTheHomePage() throws Exception {
        // Privacy agreement and SDK init come before any wall data is saved, so the modules are
        // registered when the start process runs.
        Application app = RuntimeEnvironment.getApplication();
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // one recommended app
        saveWallApps(app, "com.example.puzzle");

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        StartProcessManager.getInstance().startProcess(splash, null);
        // The wall is expected as the first activity the start step starts, because saveWallApps
        // stored at least one app.
        Intent wall = shadowOf(splash).getNextStartedActivity();
        assertEquals(NineLogoActivity.class.getName(), wall.getComponent().getClassName());

        NineLogoActivity activity = Robolectric.buildActivity(NineLogoActivity.class, wall).setup().get();
        // Runs main-looper tasks due within 100 ms, so work the activity posts during setup has
        // run before any view is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The window is given a 1920 by 1080 layout before clicking, so the wall's views have been
        // measured and placed.
        activity.getWindow().getDecorView().measure(0, 0);
        activity.getWindow().getDecorView().layout(0, 0, 1920, 1080);
        activity.findViewById(R.id.nine_logo_icon1).performClick();
        // The market intent is read from the application's shadow, not the activity's, and its
        // data carries the clicked app's app_key.
        assertEquals("market://details?id=com.example.puzzle", shadowOf(app).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.wall_view_btn).performClick();
        // The button's next activity is read from the wall activity itself, so it is separate from
        // the market intent read above.
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightArrowTurnsToTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // seven recommended apps fill two pages of the wall
        saveWallApps(app, "com.example.puzzle0", "com.example.puzzle1", "com.example.puzzle2", "com.example.puzzle3",
                "com.example.puzzle4", "com.example.puzzle5", "com.example.puzzle6");

        NineLogoActivity activity = Robolectric.buildActivity(NineLogoActivity.class, new Intent(app, NineLogoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FlingViewPager pager = activity.findViewById(R.id.wall_view_page_recycler);
        // The pager's current item starts at 1, and the right arrow moves it to 2.
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.wall_view_page_oval_right).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    /** The server turned the wall on, and these recommended apps, whose icon is cached on this device, fill it. */
    private static void saveWallApps(Application app, String... appKeys) throws Exception {
        // Marks the wall as switched on in shared preferences, as the server's state would.
        SpUtil.putString("ad_wall_state", "1");
        File icon = new File(app.getFilesDir(), "puzzle.png");
        // Writes a real 8 by 8 PNG at quality 100 into the app's files folder, so every ad's
        // localImagePath points to a decodable image.
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<GoogleAdDetailBean> ads = new ArrayList<>();
        // Each ad gets its index as ident. Its start_time of 0 and end_time of Long.MAX_VALUE make
        // a window that covers the current time. For three keys the idents are 0, 1 and 2.
        for (int i = 0; i < appKeys.length; i++) {
            ads.add(new Gson().fromJson("{\"app_key\":\"" + appKeys[i] + "\",\"ident\":\"" + i + "\",\"image\":\"puzzle.png\","
                    + "\"start_time\":\"0\",\"end_time\":\"" + Long.MAX_VALUE + "\",\"localImagePath\":\"" + icon.getPath() + "\"}", GoogleAdDetailBean.class));
        }
        // The list goes into LogoAd's local cache, which the tests rely on as the wall's only
        // source of recommended apps.
        LogoAd.getInstance().saveAdsLocally(ads);
    }
}
