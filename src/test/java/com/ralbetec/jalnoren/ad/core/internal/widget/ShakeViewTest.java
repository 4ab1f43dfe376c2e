package com.ralbetec.jalnoren.ad.core.internal.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash shake icon swings in a loop that restarts at each end, until the view is stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShakeViewTest {

    @Test
    public void stopEndsTheShakeLoop() {
        ShakeView view = new ShakeView(RuntimeEnvironment.getApplication());
        view.mAnimator = ShakeView.getAnimatorStart(view.mImageView);
        view.mAnimator.addListener(view.mAnimatorListenerAdapter);
        view.mAnimator.start();
        assertTrue(view.mAnimator.isStarted());

        view.stop();

        assertFalse(view.mAnimator.isStarted());
    }
}
