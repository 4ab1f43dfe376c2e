/*
 * Queues two 500 ms main-thread tasks, cancels one, and steps fake time across the delay to see
 * which of them run.
 */
package com.ralbetec.jalnoren.base.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Delayed main-thread tasks run after their delay unless cancelled first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ThreadManagerTest {

    @Test
    public void cancelledDelayedTaskNeverRuns() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        final List<String> ran = new ArrayList<>();
        TaskDisposable kept = ThreadManager.delay(() -> ran.add("kept"), 500);
        TaskDisposable dropped = ThreadManager.delay(() -> ran.add("dropped"), 500);
        // The cancel comes before any time passes, so the dropped task has to be removed while it
        // is still waiting.
        dropped.cancel();

        // At 400 ms neither delay is up, so nothing may have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(ran.isEmpty());
        // Another 200 ms brings the clock to 600 ms, past the 500 ms delay, so only the kept task
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("kept"), ran);
        assertTrue(dropped.isCanceled());
        kept.cancel();
    }
}
