package com.ralbetec.jalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/**
 * The launch as the manifest declares it: App, then the launcher SplashAct, which (once the
 * privacy agreement is answered, where it is shown) starts Main, whose engine starts the game.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    /**
     * Polls up to 20 times. Each round advances the main looper by 500 ms and sleeps 50 ms for
     * work on other threads, about 10 s of looper time in all. It returns the first recorded
     * start, or null if none is recorded.
     */
    private static Intent next(Application app) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
        }
        return null;
    }

    @Test
    public void launchReachesMainAndStartsTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, launch).setup().get();

        Intent next = next(app);
        assertNotNull(next);
        // Main can come first when the agreement is not shown; otherwise the recorded start is
        // taken to be the agreement screen.
        if (!Main.class.getName().equals(next.getComponent().getClassName())) {
            // the privacy agreement: the user agrees
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, new Intent());
            // The agreed answer must already be saved by the time the result has been delivered.
            assertTrue(SpUtils.getBoolean("privacy_agreement", false));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog permissions = ShadowAlertDialog.getLatestAlertDialog();
            if (permissions != null && permissions.isShowing()) {
                // why the app asks for permissions: the user goes on
                permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            next = next(app);
        }
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // the splash leaves no trace once Main covers it (Android ends it then): BACK on Main ends the app
        assertTrue((app.getPackageManager().getActivityInfo(launch.getComponent(), 0).flags
                & android.content.pm.ActivityInfo.FLAG_NO_HISTORY) != 0);

        // Ten idles of 500 ms give Main's setup 5 s of looper time to reach the engine's StartGame
        // call, which CallNative records.
        Robolectric.buildActivity(Main.class, next).setup();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(CallNative.getCalls().toString(), CallNative.getCalls().contains("cocos2dCallback(StartGame)"));
    }

    @Test
    public void declinedAgreementEndsTheApp() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Delivers a cancelled result with no data straight to the splash, as if the user declined
        // the agreement.
        splash.onActivityResult(10010, Activity.RESULT_CANCELED, null);

        assertFalse(SpUtils.getBoolean("privacy_agreement", false));
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void launchParamsWithAPercentSignAreKeptAsGiven() {
        // A value containing '%' must be stored under the same key exactly as given.
        Intent launch = new Intent().putExtra("LAUNCH_APP_PARAMS", "{\"tip\":\"50% off\"}");
        Robolectric.buildActivity(SplashAct.class, launch).setup();

        assertEquals("{\"tip\":\"50% off\"}", SpUtils.getString("LAUNCH_APP_PARAMS", ""));
    }
}
