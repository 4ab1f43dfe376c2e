package com.jalnoren.plugin.ump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.ump.ui.UmpVerifyAgeInputActivity;
import com.jalnoren.plugins.pao.UmpPao;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * UMP from the start (manifest plugin_ump): in a consent region, while consent is required, ads
 * may not be requested and the start shows the age check first; an old enough birth year leads to
 * the consent form, and then the start goes on to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUmpTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void ageCheckComesBeforeConsentAndTheStartGoesOnAfterIt() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        Application app = RuntimeEnvironment.getApplication();
        // The consent server (the UMP stand-in) says consent is required here.
        app.getSharedPreferences("ump_stub", Context.MODE_PRIVATE).edit().putInt("status", 2).commit();
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        for (int i = 0; i < 100 && !AppModuleManager.get().hasInitSDK(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(UmpPao.canRequestAds());

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        StartProcessManager.getInstance().startProcess(splash, null);
        Intent verify = shadowOf(app).getNextStartedActivity();
        assertEquals(UmpVerifyAgeInputActivity.class.getName(), verify.getComponent().getClassName());

        UmpVerifyAgeInputActivity page = Robolectric.buildActivity(UmpVerifyAgeInputActivity.class, verify).setup().get();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 20);
        int[] keys = {R.id.umpNumberLayoutZero, R.id.umpNumberLayoutOne, R.id.umpNumberLayoutTwo,
                R.id.umpNumberLayoutThree, R.id.umpNumberLayoutFour, R.id.umpNumberLayoutFive,
                R.id.umpNumberLayoutSix, R.id.umpNumberLayoutSeven, R.id.umpNumberLayoutEight,
                R.id.umpNumberLayoutNine};
        for (char digit : year.toCharArray()) {
            // Taps closer than half a second apart are ignored.
            Thread.sleep(510);
            page.findViewById(keys[digit - '0']).performClick();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(page.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }
}
