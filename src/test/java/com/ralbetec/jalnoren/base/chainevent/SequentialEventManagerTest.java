/*
 * Checks a two-step popup chain. The interceptor with priority 2 runs before the one with priority
 * 1. Returning true holds the chain until next() is called, and the manager's callback fires once
 * every interceptor has passed. The thread-safe list and the latches let the test wait for
 * interceptors whatever thread they run on.
 */
package com.ralbetec.jalnoren.base.chainevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A chain of popups runs its interceptors by priority on the thread it was started on: one that
 * holds the chain keeps the next waiting until it calls next(), and the result comes once all
 * passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SequentialEventManagerTest {

    @Test
    public void heldInterceptorLetsTheNextRunOnlyAfterNext() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        final List<String> log = new CopyOnWriteArrayList<>();
        // held opens when the holding interceptor has run. done opens when the chain's result
        // callback fires.
        final CountDownLatch held = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        SequentialEventManager popups = new SequentialEventManager("popups", new IChainEventCallback() {
            @Override
            public void onResult(boolean isFirst, boolean hasShow, ChainEvent chainEvent) {
                log.add("result");
                done.countDown();
            }
        });
        // Priority 2 is higher than tip's 1, and the log shows rate running first.
        final SequentialEventInterceptor rate = new SequentialEventInterceptor("rate", 2) {
            @Override
            protected boolean onChainEvent(boolean isResumeEvent, ChainEvent chainEvent) {
                log.add("rate");
                held.countDown();
                // Returning true holds the chain. tip must not run until rate.next() is called.
                return true;
            }
        };
        popups.addInterceptor(rate);
        popups.addInterceptor(new SequentialEventInterceptor("tip", 1) {
            @Override
            protected boolean onChainEvent(boolean isResumeEvent, ChainEvent chainEvent) {
                log.add("tip");
                return false;
            }
        });

        assertTrue(popups.startEvent());
        assertTrue(held.await(5, TimeUnit.SECONDS));
        // The short sleep gives a wrongly released tip time to log before the test checks that
        // only rate has run.
        Thread.sleep(100);
        assertEquals(List.of("rate"), log);

        rate.next();
        // Idling the main looper runs any continuation that next() posted there, before the test
        // waits for the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The order rate, tip, result shows that tip ran only after next() and the callback came
        // last.
        assertEquals(List.of("rate", "tip", "result"), log);
    }

    @Test
    public void interceptorsAfterOneHeldOnTheMainThreadRunOnTheMainThread() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        final List<Thread> threads = new CopyOnWriteArrayList<>();
        // This manager is built without a callback, so the test checks only which thread tip runs
        // on.
        SequentialEventManager popups = new SequentialEventManager("popups");
        final SequentialEventInterceptor rate = new SequentialEventInterceptor("rate", 2) {
            @Override
            protected boolean onChainEvent(boolean isResumeEvent, ChainEvent chainEvent) {
                return true;
            }
        };
        popups.addInterceptor(rate);
        popups.addInterceptor(new SequentialEventInterceptor("tip", 1) {
            @Override
            protected boolean onChainEvent(boolean isResumeEvent, ChainEvent chainEvent) {
                threads.add(Thread.currentThread());
                return false;
            }
        });

        assertTrue(popups.startEvent());
        rate.next();
        // The sleep gives any background hop time to post back, and the idle then runs what was
        // posted to the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A single entry that equals the main looper's thread means tip ran exactly once, on the
        // main thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);
    }
}
