/*
 * Drives BaseGameMainActivity under Robolectric through engine start and game start. GameHost is a
 * small subclass that counts home-page shows and passes no show parameters. The test sets up
 * ModuleManager and the cocos2dx config with a channel id, then registers an EngineListener that
 * counts onGameStart. It builds the activity and idles the main looper after setup and again after
 * EngineManager.startGame, so posted work runs. It then checks one game start and one home-page
 * show, the channel stored through CallNative, and that CallNative recorded the LoadGame and
 * StartGame callbacks.
 */
package com.ralbetec.jalnoren.baseservice.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The game host screen starts the registered cocos2dx engine: the engine view reports the engine
 * start, the game is loaded and started through CallNative, listeners hear onGameStart and the
 * home page is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BaseGameMainActivityTest {

    public static class GameHost extends BaseGameMainActivity {
        /**
         * Counts calls to showHomePage; the test expects exactly one after the game starts.
         */
        int homePageShown;

        @Override
        public boolean showHomePage(boolean isFirst, Bundle bundle) {
            homePageShown++;
            return true;
        }

        @Override
        public Bundle getHomePageShowParams(boolean isFirst) {
            return null;
        }
    }

    @Test
    public void engineStartsAndGameStartsInHost() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app, false);
        // The channel given here is read back at the end as BB_CHANNEL_ID through CallNative.
        BBCocos2dxConfig.init("test_channel");
        BBCocos2dxConfig.initCocos2dx();
        // A one-element array so the anonymous listener can raise the count that the test checks.
        final int[] gameStarts = {0};
        EngineManager.addListener(new EngineListener() {
            @Override
            public void onGameStart() {
                gameStarts[0]++;
            }
        });

        GameHost host = Robolectric.buildActivity(GameHost.class).setup().get();
        assertNotNull(host.getEngineView());
        // Runs the tasks queued on the main looper, so the start-up work posted during setup has
        // happened before isGameLoaded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EngineManager.isGameLoaded());

        EngineManager.startGame();
        // Idles again so the work posted by startGame reaches the listener and the host before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, gameStarts[0]);
        assertEquals(1, host.homePageShown);
        assertEquals("test_channel", CallNative.getUserDefault("BB_CHANNEL_ID"));
        List<String> calls = CallNative.getCalls();
        // The recorded call list is the failure message, so a miss shows what CallNative did
        // receive.
        assertTrue(calls.toString(), calls.contains("cocos2dCallback(LoadGame)"));
        assertTrue(calls.toString(), calls.contains("cocos2dCallback(StartGame)"));
    }
}
