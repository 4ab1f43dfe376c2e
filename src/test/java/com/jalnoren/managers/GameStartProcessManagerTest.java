/*
 * Runs the app from its launch activity to Main under Robolectric and checks the native END_SPLASH
 * callback and the loading screen. The first test follows the activities the splash starts,
 * answering any one it starts before Main and accepting a permission dialog, then builds Main with
 * the intent it received. The second test builds Main directly and watches the top view of its
 * content when the game starts. Both advance the main looper in fixed steps so timed and posted
 * work can finish.
 */
package com.jalnoren.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.Main;
import com.ralbetec.jalnoren.SplashAct;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * From the launch to the game: once the game has loaded and started and the loading screen has
 * shown, the game hears END_SPLASH, once.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartProcessManagerTest {

    /**
     * Polls for the next started activity up to 20 times. Each try advances the main looper 500 ms
     * and sleeps 50 ms of real time so work on other threads can post, giving up to 10 s of looper
     * time before returning null.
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
    public void gameHearsEndSplashOnceAfterTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, launch).setup().get();
        Intent next = next(app);
        // If the splash first starts some other activity, it gets RESULT_OK back, any permission
        // dialog then shown is accepted, and the search for Main goes on.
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

        // Exactly one END_SPLASH is recorded, with the call list as the failure message; calling
        // callGameStart again afterwards must not add a second one.
        assertEquals(CallNative.getCalls().toString(), 1,
                Collections.frequency(CallNative.getCalls(), "cocos2dCallback(END_SPLASH)"));
        GameStartProcessManager.callGameStart(true, true);
        assertEquals(1, Collections.frequency(CallNative.getCalls(), "cocos2dCallback(END_SPLASH)"));
    }

    /**
     * The last child of the content view is the one drawn on top.
     */
    private static View topView() {
        ViewGroup content = App.get().mainActivity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void loadingScreenShowsUntilTheGameStarts() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        List<Integer> loadingAtStart = new ArrayList<>();
        EngineManager.addListener(new EngineListener() {
            @Override
            public void onGameStart() {
                if (topView() instanceof BBLoadingLayout) loadingAtStart.add(topView().getVisibility());
            }
        });
        Robolectric.buildActivity(Main.class).setup();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The listener ran once, with the loading layout on top and visible; afterwards the
        // loading layout is no longer on top.
        assertEquals(Collections.singletonList(View.VISIBLE), loadingAtStart);
        assertFalse(topView() instanceof BBLoadingLayout);
    }
}
