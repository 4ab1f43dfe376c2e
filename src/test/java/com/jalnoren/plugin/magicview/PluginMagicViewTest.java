/*
 * Seeds shared preferences and the welcome-ad cache with one recommended app whose icon file
 * exists on disk. It then starts the app and the home activity and taps the magic view's app icon.
 * A scan of started activities looks for the intent that opens that app's market page. The seeding
 * runs before home(), which is when the home screen is built.
 */
package com.jalnoren.plugin.magicview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.googlead.cache.WelcomeAd;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.Predicate;

/**
 * The app's start registers the MagicView module (plugin_magicview); on the home page (Main), once
 * the start windows (update, login, welcome insert, rate) are through, the magic bus shows the
 * recommended app and a tap opens its market page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginMagicViewTest {

    /**
     * Starts the SDK after consent, builds Main, then advances the main looper by 500 ms ten
     * times, 5 s in all, so that delayed work on the home page has time to run.
     */
    private static Main home() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Fails early if the app start did not register a PluginMagicView under "MagicView".
        assertTrue(AppModuleManager.get().getModule("MagicView") instanceof PluginMagicView);
        return main;
    }

    /**
     * Drains the activity starts recorded on the application and returns true at the first one the
     * predicate accepts. Starts after that one stay queued, and an empty queue gives false.
     */
    private static boolean started(Predicate<Intent> wanted) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (wanted.test(intent)) return true;
        }
        return false;
    }

    @Test
    public void magicBusShowsTheRecommendedAppAndATapOpensItsMarketPage() throws Exception {
        // the server turned the home recommendations on, and one app's icon is cached on this device
        SpUtil.putString("welcome_re_state", "1");
        // An 8 by 8 PNG is enough to give the ad item a real image file at the path it names.
        File icon = new File(RuntimeEnvironment.getApplication().getFilesDir(), "puzzle.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // start_time is 0 and end_time is Long.MAX_VALUE, the widest range those fields can hold.
        // localImagePath points to the file just written.
        GoogleAdDetailBean ad = new Gson().fromJson("{\"app_key\":\"com.example.puzzle\",\"ident\":\"7\",\"image\":\"puzzle.png\","
                + "\"start_time\":\"0\",\"end_time\":\"" + Long.MAX_VALUE + "\",\"localImagePath\":\"" + icon.getPath() + "\"}", GoogleAdDetailBean.class);
        WelcomeAd.getInstance().saveAdsLocally(Collections.singletonList(ad));

        View appIcon = home().findViewById(R.id.magic_view_app_icon_img_down_arrow);
        // A down at time 0 and an up at 50 ms on the same point form a short tap for the view's
        // own touch handling.
        appIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        appIcon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));

        assertTrue(started(i -> "market://details?id=com.example.puzzle".equals(i.getDataString())));
    }
}
