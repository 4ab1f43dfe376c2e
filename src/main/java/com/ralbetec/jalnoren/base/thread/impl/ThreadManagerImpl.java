/*
 * Runs tasks on four targets and returns each one wrapped in a Task that can be canceled. The
 * main-thread methods post to a Handler on the main Looper, and runIO and runSingle hand the Task
 * to their executors. The computation methods use a scheduled pool that also times delayIO before
 * passing the Task on to the IO pool. Canceling marks the Task so its body is skipped when it
 * comes up; only main-thread tasks are also taken off their queue.
 */
package com.ralbetec.jalnoren.base.thread.impl;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.base.modules.IThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Built-in thread manager: main-thread tasks go through the main Looper, IO tasks to a cached
 * pool, single tasks to one worker thread, computation tasks to a pool sized to the CPUs.
 */
public final class ThreadManagerImpl implements IThreadManager {
    private static volatile ThreadManagerImpl singleton;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newCachedThreadPool();
    private final ExecutorService single = Executors.newSingleThreadExecutor();
    /**
     * At least two threads, otherwise one per processor: 1 CPU gives 2 and 8 CPUs give 8.
     */
    private final ScheduledExecutorService computation =
            Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadManagerImpl() {
    }

    /**
     * Double-checked locking; because singleton is volatile, another thread never sees a
     * half-built instance.
     */
    public static IThreadManager getInstance() {
        if (singleton == null) {
            synchronized (ThreadManagerImpl.class) {
                if (singleton == null) {
                    singleton = new ThreadManagerImpl();
                }
            }
        }
        return singleton;
    }

    @Override
    public TaskDisposable delay(Runnable runnable, long delay, TimeUnit timeUnit) {
        final Task task = new Task(runnable);
        // The delay is turned into milliseconds, e.g. 3 SECONDS becomes 3000. run() posts with 0,
        // so the task still runs only after the current main-thread message.
        mainHandler.postDelayed(task, timeUnit.toMillis(delay));
        task.onCancel = new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(task);
            }
        };
        return task;
    }

    @Override
    public TaskDisposable run(Runnable runnable) {
        return delay(runnable, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public TaskDisposable delayIO(Runnable runnable, long delay, TimeUnit timeUnit) {
        final Task task = new Task(runnable);
        // The wait is on the scheduler; the work itself runs on the IO pool.
        computation.schedule(new Runnable() {
            @Override
            public void run() {
                // This hand-off runs on a computation thread, so it can wait behind busy
                // computation tasks before the IO pool receives the Task.
                io.execute(task);
            }
        }, delay, timeUnit);
        return task;
    }

    @Override
    public TaskDisposable runIO(Runnable runnable) {
        Task task = new Task(runnable);
        io.execute(task);
        return task;
    }

    @Override
    public TaskDisposable runSingle(Runnable runnable) {
        Task task = new Task(runnable);
        single.execute(task);
        return task;
    }

    @Override
    public TaskDisposable delayComputation(Runnable runnable, long delay, TimeUnit timeUnit) {
        Task task = new Task(runnable);
        computation.schedule(task, delay, timeUnit);
        return task;
    }

    @Override
    public TaskDisposable runComputation(Runnable runnable) {
        Task task = new Task(runnable);
        computation.execute(task);
        return task;
    }

    private static final class Task implements Runnable, TaskDisposable {
        private final Runnable runnable;
        private final AtomicBoolean canceled = new AtomicBoolean();
        Runnable onCancel;

        Task(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Cancel is checked only at the start: a task already running is not stopped, and a
            // null runnable does nothing.
            if (!canceled.get() && runnable != null) {
                runnable.run();
            }
        }

        @Override
        public void cancel() {
            // compareAndSet lets only the first cancel run onCancel, even with concurrent calls.
            // Tasks from methods other than delay have no onCancel and are simply skipped when
            // dequeued.
            if (canceled.compareAndSet(false, true) && onCancel != null) {
                onCancel.run();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled.get();
        }
    }
}
