package com.jalnoren.managers.verify;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Two parent checks in a row: the second opens while the first one's cancel is still on its way
 * to the listeners, and each check's listeners hear their own result.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyHelperResultTest {

    @Test
    public void checkOpenedWhileTheLastCancelIsOnItsWayGetsItsOwnResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        VerifyHelperTest.openQuiz(host, first).onBackPressed();
        Thread.sleep(850); // the gate ignores a second request within 800 ms
        VerifyHelperTest.answerRightly(VerifyHelperTest.openQuiz(host, second));
        assertEquals("cancel;done;", first.toString());
        assertEquals("pass;done;", second.toString());
    }
}
