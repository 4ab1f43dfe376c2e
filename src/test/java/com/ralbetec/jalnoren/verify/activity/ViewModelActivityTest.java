package com.ralbetec.jalnoren.verify.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The verify screens' base finds the ViewModel named by the screen's type argument.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelActivityTest {

    /** A quiz screen that extends the multiplication screen and names no ViewModel itself. */
    public static class PlainQuizActivity extends MultiVerifyActivity {
    }

    @Test
    public void subclassOfAQuizScreenGetsTheQuizViewModel() {
        PlainQuizActivity quiz = Robolectric.buildActivity(PlainQuizActivity.class).setup().get();
        assertTrue(quiz.viewModel instanceof MultiVerifyViewModel);
        assertFalse(quiz.isFinishing());
    }
}
