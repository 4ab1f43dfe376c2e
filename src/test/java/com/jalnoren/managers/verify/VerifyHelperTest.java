package com.jalnoren.managers.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The purchase's parent check as the shop asks for it: the quiz opens over the current screen and
 * the right answer tells the success and complete listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyHelperTest {

    @Test
    public void builderShowsTheQuizAndReportsThePass() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder outcome = new StringBuilder();
        answerRightly(openQuiz(host, outcome));
        assertEquals("pass;done;", outcome.toString());
    }

    /** Opens the purchase's parent check over host; its listeners write their outcome into outcome. */
    static MultiVerifyActivity openQuiz(Activity host, StringBuilder outcome) {
        assertTrue(VerifyHelper.getVerifyFormBuilder()
                .setTitleKind(1)
                .setRequestCode(10015)
                .setPlace("purchase")
                .addSuccessListener(isFree -> outcome.append("pass;"))
                .addFailListener(isCancel -> outcome.append(isCancel ? "cancel;" : "fail;"))
                .addCompleteListener(() -> outcome.append("done;"))
                .show(host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiVerifyActivity.class.getName(), started.getComponent().getClassName());
        MultiVerifyActivity quiz = Robolectric.buildActivity(MultiVerifyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return quiz;
    }

    /** Taps the answer that is the product of the question's two numbers, then lets it settle. */
    static void answerRightly(MultiVerifyActivity quiz) {
        int[] question = quiz.viewModel.getQuestionData().getValue();
        int[] options = quiz.viewModel.getResultData().getValue();
        View[] layouts = {quiz.result1Layout, quiz.result2Layout, quiz.result3Layout,
                quiz.result4Layout, quiz.result5Layout, quiz.result6Layout};
        for (int i = 0; i < options.length; i++) {
            if (options[i] == question[0] * question[1]) {
                layouts[i].performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
