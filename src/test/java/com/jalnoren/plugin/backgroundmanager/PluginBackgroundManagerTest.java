/*
 * Checks the background manager's 20-minute exit using RxJava 1 hooks. The computation scheduler
 * is swapped for a TestScheduler, so advancing virtual time fires delayed work at once. The
 * new-thread scheduler is made immediate, so work sent there runs inline. A process kill is
 * detected through ShadowProcess.wasKilled.
 */
package com.jalnoren.plugin.backgroundmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The background manager ends the app after 20 minutes in the background, and coming back first
 * cancels that.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginBackgroundManagerTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with the virtual time at
     * zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
    }

    @After
    public void reset() {
        // Resetting the hooks gives later tests the real schedulers back.
        RxJavaHooks.reset();
    }

    @Test
    public void quitsAfterTwentyMinutesInBackgroundUnlessBackBefore() {
        PluginBackgroundManager module = new PluginBackgroundManager(RuntimeEnvironment.getApplication());

        module.onAppBackground();
        // Returning after 15 minutes and then waiting 30 more, 45 in all, would have passed the
        // 20-minute mark if the first timer were still running.
        clock.advanceTimeBy(15, TimeUnit.MINUTES);
        module.onAppForeground();
        clock.advanceTimeBy(30, TimeUnit.MINUTES);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        module.onAppBackground();
        // Nineteen minutes must not end the process, and one more minute, 20 in total, must end
        // it, which pins the limit at exactly 20.
        clock.advanceTimeBy(19, TimeUnit.MINUTES);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
