/*
 * Contract for running a Runnable on main, IO, single or computation threads, either at once or
 * after a delay given as an amount plus a TimeUnit. Every method returns a TaskDisposable for the
 * submitted task. ThreadManager looks it up under SDK_ThreadManager and uses ThreadManagerImpl
 * when none is found.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.util.concurrent.TimeUnit;

/**
 * The single thread has only an immediate variant; no delayed single-thread method is declared.
 */
public interface IThreadManager {
    /**
     * 主线程延时任务
     */
    TaskDisposable delay(final Runnable runnable, long delay, TimeUnit timeUnit);

    /**
     * 主线程工作任务
     */
    TaskDisposable run(final Runnable runnable);

    /**
     * IO线程延时任务
     */
    TaskDisposable delayIO(final Runnable runnable, long delay, TimeUnit timeUnit);

    /**
     * IO线程工作任务
     */
    TaskDisposable runIO(final Runnable runnable);

    /**
     * single线程工作任务
     */
    TaskDisposable runSingle(final Runnable runnable);

    /**
     * computation线程延时任务
     */
    TaskDisposable delayComputation(final Runnable runnable, long delay, TimeUnit timeUnit);

    /**
     * computation线程工作任务
     */
    TaskDisposable runComputation(final Runnable runnable);
}
