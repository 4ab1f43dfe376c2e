package com.ralbetec.jalnoren.verify.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The verify form's entry: a forced request and a request without a callback, while a recent
 * unlock lets verification be skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerifyLauncherTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        Thread.sleep(850); // the gate ignores a second request within 800 ms
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void avoidVerification() {
        VerifyConfig.get().setAvoidVerify(true);
        VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
    }

    @Test
    public void forcedRequestOpensTheFormWhileVerificationIsAvoided() {
        avoidVerification();
        StringBuilder results = new StringBuilder();
        assertTrue(VerifyFormModule.getInstance().showVerify(host, 3, 0, 7, "p", true, false,
                (from, result, desc) -> results.append(result)));
        assertNotNull(shadowOf(host).getNextStartedActivity());
        assertEquals("", results.toString());
    }

    @Test
    public void requestWithoutCallbackPassesWhileVerificationIsAvoided() {
        avoidVerification();
        assertTrue(VerifyFormModule.getInstance().showVerify(host, 3, 0, 7, "p"));
    }
}
