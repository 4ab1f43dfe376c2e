package com.jalnoren.plugin.videool.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalnoren.listeners.VerifyListener;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.multi.inland.InLandMultiVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The online video's traffic check: on mobile data it opens the inland multiplication check, which
 * shows its question, and the right answer lets the playing go on.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficVerifyUtilTest {

    @Test
    public void trafficCheckShowsTheQuizAndTheRightAnswerPasses() {
        Robolectric.buildActivity(Activity.class).setup();
        boolean[] passed = {false};
        TrafficVerifyUtil.showVerify(9003, new VerifyListener() {
            @Override
            public void verifySuccessful() {
                passed[0] = true;
            }

            @Override
            public void verifyFailure(boolean cancel) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InLandMultiVerifyActivity.class.getName(), intent.getComponent().getClassName());

        InLandMultiVerifyActivity check = Robolectric.buildActivity(InLandMultiVerifyActivity.class, intent).setup().get();
        assertEquals(check.getString(R.string.verify_google_title_parent), ((TextView) check.findViewById(R.id.title)).getText().toString());
        int[] question = check.viewModel.getQuestionData().getValue();
        int[] options = check.viewModel.getResultData().getValue();
        int[] layouts = {R.id.result1_layout, R.id.result2_layout, R.id.result3_layout, R.id.result4_layout,
                R.id.result5_layout, R.id.result6_layout};
        for (int i = 0; i < options.length; i++) {
            if (options[i] == question[0] * question[1]) {
                check.findViewById(layouts[i]).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.isFinishing());
        assertTrue(passed[0]);
        assertTrue(TrafficVerifyUtil.isVerified());
    }
}
