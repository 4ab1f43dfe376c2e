/*
 * Initialises ModuleManager with the Robolectric application and BBCocos2dxConfig with a channel
 * name. It then sends one common callback through EngineCallbackManager and searches the calls
 * recorded by CallNative for a cocos2dCallback that carries CommonCallback, the callback name and
 * its JSON data.
 */
package com.ralbetec.jalnoren.engine;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Java -> game: a common callback reaches the registered cocos2dx engine as its CommonCallback
 * game callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class EngineCallbackManagerTest {

    @Test
    public void commonCallbackReachesTheGame() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        BBCocos2dxConfig.init("test_channel");

        // The expected record embeds the same escaped JSON, so the data must reach the engine
        // unchanged.
        EngineCallbackManager.commonCallback("OpenModule", "{\"module\":\"shop\"}");

        assertTrue(CallNative.getCalls().toString(), CallNative.getCalls()
                .contains("cocos2dCallback(CommonCallback, OpenModule, {\"module\":\"shop\"})"));
    }
}
