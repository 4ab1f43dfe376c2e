package com.jalnoren.plugin.ump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.jalnoren.plugin.ump.ui.UmpVerifyAgeInputActivity;
import com.jalnoren.plugin.ump.ui.UmpVerifyAgeSelectActivity;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * UMP from the start (manifest plugin_ump): in a consent region, while consent is required, ads
 * may not be requested and the start shows the age check first; an old enough birth year leads to
 * the consent form, and then the start goes on to the game. A birth year too recent is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUmpTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
        System.clearProperty("ump_geography");
    }

    @Test
    public void ageCheckComesBeforeConsentAndTheStartGoesOnAfterIt() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        Application app = RuntimeEnvironment.getApplication();
        // The device is in the EEA, where the consent server (the UMP stand-in) requires consent.
        System.setProperty("ump_geography", "EEA");
        // The start screen asks for the consent info as the SDK starts.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        for (int i = 0; i < 100 && !AppModuleManager.get().hasInitSDK(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(UmpPao.canRequestAds());

        StartProcessManager.getInstance().startProcess(splash, null);
        Intent verify = shadowOf(app).getNextStartedActivity();
        assertEquals(UmpVerifyAgeInputActivity.class.getName(), verify.getComponent().getClassName());

        UmpVerifyAgeInputActivity page = Robolectric.buildActivity(UmpVerifyAgeInputActivity.class, verify).setup().get();
        typeBirthYear(page, Calendar.getInstance().get(Calendar.YEAR) - 20);

        // Old enough: the consent form; the user consents.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(UmpPao.canRequestAds());
        assertTrue(page.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
    }

    private static void typeBirthYear(Activity page, int year) throws InterruptedException {
        int[] keys = {R.id.umpNumberLayoutZero, R.id.umpNumberLayoutOne, R.id.umpNumberLayoutTwo,
                R.id.umpNumberLayoutThree, R.id.umpNumberLayoutFour, R.id.umpNumberLayoutFive,
                R.id.umpNumberLayoutSix, R.id.umpNumberLayoutSeven, R.id.umpNumberLayoutEight,
                R.id.umpNumberLayoutNine};
        for (char digit : String.valueOf(year).toCharArray()) {
            // Taps closer than half a second apart are ignored.
            Thread.sleep(510);
            page.findViewById(keys[digit - '0']).performClick();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tooYoungBirthYearIsRefusedAndThePageStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UmpVerifyAgeInputActivity.class)
                .putExtra(BaseUmpVerifyActivity.EXTRA_KEY_AGE, 16);
        UmpVerifyAgeInputActivity page = Robolectric.buildActivity(UmpVerifyAgeInputActivity.class, intent).setup().get();
        typeBirthYear(page, Calendar.getInstance().get(Calendar.YEAR) - 10);

        assertFalse(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void yearPickerLeavesItsPlaceholderAndAcceptsTheThresholdYear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UmpVerifyAgeSelectActivity.class)
                .putExtra(BaseUmpVerifyActivity.EXTRA_KEY_AGE, 16);
        UmpVerifyAgeSelectActivity page = Robolectric.buildActivity(UmpVerifyAgeSelectActivity.class, intent).setup().get();
        View confirm = page.findViewById(R.id.ump_verify_ic_btn_conform);
        assertFalse(confirm.isEnabled());

        Thread.sleep(510);
        page.findViewById(R.id.ump_verify_ic_arrow_right).performClick();
        assertTrue(confirm.isEnabled());
        // Newest year first: index 16 is the year of someone just 16.
        assertEquals(16, ((NumberPicker) page.findViewById(R.id.ump_verify_picker)).getValue());
        Thread.sleep(510);
        confirm.performClick();
        assertTrue(page.isFinishing());
    }
}
