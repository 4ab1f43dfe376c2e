/*
 * Opens the account sign-in as the game does, by sending an open-protocol event through
 * EngineMessageManager, then checks the toast and the native callbacks recorded by CallNative.
 * Privacy consent, SDK start and a screen in front are set up first. The main looper is then
 * drained so that posted work runs.
 */
package com.jalnoren.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.overseas.account.base.AccountUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The game's showLogin opens the account service's sign-in over the current screen; without an
 * account service it says so, and the game hears the login start, its cancel and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonLoginManagerTest {

    @Test
    public void gameLoginReportsEachStage() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        Robolectric.buildActivity(Activity.class).setup();
        EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://account/showLogin?{\"style\":1,\"locationName\":\"collect\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text equals AccountUi.UNAVAILABLE, showing that no account service took the
        // request.
        assertEquals(AccountUi.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        List<String> calls = CallNative.getCalls();
        int start = calls.indexOf("cocos2dCallback(LoginCallback, , onStart)");
        int cancel = calls.indexOf("cocos2dCallback(LoginCallback, , cancel)");
        int end = calls.indexOf("cocos2dCallback(LoginCallback, , onEnd)");
        // All three LoginCallback calls must be recorded, in the order start, cancel, end; the
        // full call list serves as the failure message.
        assertTrue(calls.toString(), start >= 0 && start < cancel && cancel < end);
    }
}
