/*
 * Tests two things. The first is that starting the app registers the modules named in the
 * manifest's plugin meta-data. The second follows one module through the foreground and background
 * changes. Agreement is withheld while the first screen starts, so the foreground is held back,
 * and initSDK then sends it. The test then makes the system report the app as cached and stops the
 * screen, which must produce the background change.
 */
package com.ralbetec.jalnoren.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.jalnoren.activity.CommonUnNetworkActivity;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starting the app registers the modules its manifest names in plugin_* meta-data: by short name
 * (plugin_main=Main) and by full class name (plugin_adunity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppModuleManagerTest {

    @Test
    public void manifestPluginsAreRegisteredAtStart() {
        AppModuleManager modules = AppModuleManager.get();
        // The modules are already present when the test begins, so registration happened during
        // app start, not in this test.
        assertTrue(modules.hasInitModules());
        assertTrue(modules.contain(AppModuleName.Main));
        // UnityAds must be found even though its manifest entry uses a full class name instead of
        // a short one.
        assertTrue(modules.contain(AppModuleName.UnityAds));
    }

    static class ForegroundModule extends BaseAppModule<Object> {
        final List<String> heard = new CopyOnWriteArrayList<>();

        ForegroundModule(Context context) {
            super(context);
        }

        @Override
        protected Object getModuleImpl() {
            return this;
        }

        @Override
        public String desc() {
            return "foreground changes";
        }

        @Override
        public String getModuleName() {
            return "foreground_module";
        }

        @Override
        public int getVersionCode() {
            return 1;
        }

        @Override
        public String getVersionName() {
            return "1";
        }

        /**
         * Each change is logged in order, so the test can check both that it happened and when.
         */
        @Override
        public void onAppForeground() {
            heard.add("foreground");
        }

        @Override
        public void onAppBackground() {
            heard.add("background");
        }
    }

    @Test
    public void appLeavingAfterAgreeingOnTheFirstScreenReachesModules() throws Exception {
        ForegroundModule module = new ForegroundModule(RuntimeEnvironment.getApplication());
        // The flag is set to false before the screen is built, so the screen's start cannot send a
        // foreground to modules.
        PrivacyManager.setAgreed(false);
        ActivityController<CommonUnNetworkActivity> screen =
                Robolectric.buildActivity(CommonUnNetworkActivity.class).setup();

        // The user agrees on the first screen; the SDK start sends the foreground held back.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // This loop polls up to 200 times at 25 ms, about five seconds, and idles the main looper
        // each time in case initSDK finishes on another thread and posts back.
        for (int i = 0; i < 200 && module.heard.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("foreground"), module.heard);

        // The user leaves: the screen stops and the system no longer lists the app in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        // IMPORTANCE_CACHED for the app's own process name makes the shadowed activity manager
        // report the app as not in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The process list is set before the screen stops, so any check made during the stop
        // already sees the app in the background.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Exactly one background follows the single foreground, with no repeats.
        assertEquals(List.of("foreground", "background"), module.heard);
    }
}
