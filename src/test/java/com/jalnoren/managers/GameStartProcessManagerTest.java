package com.jalnoren.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * From the launch to the game: once the game has loaded and started and the loading screen has
 * shown, the game hears END_SPLASH, once.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartProcessManagerTest {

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
    public void gameHearsEndSplashOnceAfterTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, launch).setup().get();
        Intent next = next(app);
        if (!Main.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog permissions = ShadowAlertDialog.getLatestAlertDialog();
            if (permissions != null && permissions.isShowing()) {
                permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            next = next(app);
        }
        Robolectric.buildActivity(Main.class, next).setup();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(CallNative.getCalls().toString(), 1,
                Collections.frequency(CallNative.getCalls(), "cocos2dCallback(END_SPLASH)"));
        GameStartProcessManager.callGameStart(true, true);
        assertEquals(1, Collections.frequency(CallNative.getCalls(), "cocos2dCallback(END_SPLASH)"));
    }
}
