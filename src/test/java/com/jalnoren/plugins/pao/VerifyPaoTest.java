/*
 * Drives the parent gate through its real screens. showVerify starts MultiVerifyActivity from the
 * host, and the test builds that activity from the recorded intent. It reads the two factors and
 * the candidate answers from the quiz's view model, then clicks the option layout that matches or
 * misses the product. A shared StringBuilder collects the listener's callbacks, so each phase can
 * assert exactly which callbacks fired; it is cleared between phases. The test runs three phases
 * in order: a pass, a lockout after three misses, and a refused request while the gate is locked.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnoren.listeners.VerifyListener;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The parent gate: VerifyPao opens the multiplication quiz over the current screen; a wrong answer
 * keeps it open, the right one passes, and three wrong answers lock the gate so that it refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VerifyPaoTest {

    /**
     * Each callback appends a token ending in ';', so several calls read as a sequence, for
     * example "fail;fail;".
     */
    private final StringBuilder outcome = new StringBuilder();

    private final VerifyListener listener = new VerifyListener() {
        @Override
        public void verifySuccessful() {
            outcome.append("pass;");
        }

        @Override
        public void verifyFailure(boolean isCancel) {
            outcome.append(isCancel ? "cancel;" : "fail;");
        }
    };

    @Test
    public void quizPassesOnlyTheProductAndLocksAfterThreeWrongAnswers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        MultiVerifyActivity quiz = openQuiz(host);
        answer(quiz, false);
        assertFalse(quiz.isFinishing());
        assertEquals("", outcome.toString());
        answer(quiz, true);
        assertTrue(quiz.isFinishing());
        assertEquals("pass;", outcome.toString());

        outcome.setLength(0);
        Thread.sleep(850); // the gate ignores a second request within 800 ms
        quiz = openQuiz(host);
        answer(quiz, false);
        answer(quiz, false);
        answer(quiz, false);
        assertTrue(quiz.isFinishing());
        // Three wrong answers close the quiz and produce exactly one "fail;", not one token for
        // each wrong answer.
        assertEquals("fail;", outcome.toString());

        outcome.setLength(0);
        Thread.sleep(850);
        // The locked gate refuses at once: showVerify returns false and still reports a plain
        // failure, not a cancel, to the listener.
        assertFalse(VerifyPao.showVerify(1, 8118, "", listener));
        assertEquals("fail;", outcome.toString());
    }

    private MultiVerifyActivity openQuiz(Activity host) {
        assertTrue(VerifyPao.showVerify(1, 8118, "", listener));
        // Runs the tasks queued on the main looper, so a start that showVerify queued there is
        // recorded before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MultiVerifyActivity.class.getName(), started.getComponent().getClassName());
        MultiVerifyActivity quiz = Robolectric.buildActivity(MultiVerifyActivity.class, started).setup().get();
        // Advances the paused main looper's clock by 600 ms, so delayed tasks posted during the
        // quiz's setup run before the view model is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return quiz;
    }

    private void answer(MultiVerifyActivity quiz, boolean right) {
        // options[i] is assumed to be shown on layouts[i]. For example, question {3, 4} gives
        // product 12. With right true, the first option equal to 12 is clicked; with right false,
        // the first option that is not 12 is clicked.
        int[] question = quiz.viewModel.getQuestionData().getValue();
        int[] options = quiz.viewModel.getResultData().getValue();
        View[] layouts = {quiz.result1Layout, quiz.result2Layout, quiz.result3Layout,
                quiz.result4Layout, quiz.result5Layout, quiz.result6Layout};
        int product = question[0] * question[1];
        for (int i = 0; i < options.length; i++) {
            if ((options[i] == product) == right) {
                layouts[i].performClick();
                break;
            }
        }
        // One second of looper time lets the delayed handling that follows a click run before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
