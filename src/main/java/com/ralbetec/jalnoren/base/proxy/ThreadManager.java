/*
 * Static scheduling facade over IThreadManager: each call resolves the implementation afresh and
 * forwards to it. The two-argument delay overloads default the time unit to milliseconds. Only
 * main-thread and computation entry points are offered here. Unlike BugManager and
 * AnalysisManager, a missing module does not turn calls into no-ops.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.modules.IThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.base.thread.impl.ThreadManagerImpl;

import java.util.concurrent.TimeUnit;

public class ThreadManager {

    public static TaskDisposable run(final Runnable runnable) {
        // The TaskDisposable comes straight from the resolved implementation.
        return getThreadImpl().run(runnable);
    }

    public static TaskDisposable delay(final Runnable runnable, long delay, TimeUnit timeUnit) {
        return getThreadImpl().delay(runnable, delay, timeUnit);
    }

    public static TaskDisposable delay(final Runnable runnable, long delay) {
        // For example, delay(r, 500) schedules r on the main thread 500 milliseconds later.
        return getThreadImpl().delay(runnable, delay, TimeUnit.MILLISECONDS);
    }
    public static TaskDisposable runComputation(final Runnable runnable) {
        return getThreadImpl().runComputation(runnable);
    }

    public static TaskDisposable delayComputation(final Runnable runnable, long delay, TimeUnit timeUnit) {
        return getThreadImpl().delayComputation(runnable, delay, timeUnit);
    }

    public static TaskDisposable delayComputation(final Runnable runnable, long delay) {
        // For example, delayComputation(r, 200) runs r on a computation thread after 200
        // milliseconds.
        return getThreadImpl().delayComputation(runnable, delay, TimeUnit.MILLISECONDS);
    }

    // Falls back to the built-in implementation when no module is registered.
    static IThreadManager getThreadImpl() {
        // Looked up on every call, so the implementation used can differ between calls if
        // ModuleManager's result changes.
        IThreadManager threadManager = ModuleManager.getModule("SDK_ThreadManager", IThreadManager.class);
        return threadManager == null ? ThreadManagerImpl.getInstance() :  threadManager;
    }
}
