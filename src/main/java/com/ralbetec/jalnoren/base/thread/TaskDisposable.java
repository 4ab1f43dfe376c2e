package com.ralbetec.jalnoren.base.thread;

/**
 * Handle of a task handed to the thread manager: cancel() drops it if it has not run yet.
 */
public interface TaskDisposable {
    void cancel();

    boolean isCanceled();
}
