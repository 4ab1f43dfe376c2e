/*
 * Runs analytics work either on the caller's thread or on one HandlerThread, as
 * AnalysisHelper.isRecordEventAsync decides. The constructor starts the thread, and post restarts
 * it if it has died. Exceptions from the work are printed and not rethrown.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

public abstract class BaseAnalysisThreadManager {

    /**
     * Volatile so that the unlocked first check in ensureThreadState sees writes made under the
     * lock.
     */
    private volatile Handler handler;
    private volatile HandlerThread handlerThread;

    /**
     * Called from the constructor before subclass fields are set, so it must not depend on them.
     */
    protected abstract String getThreadTag();

    public BaseAnalysisThreadManager() {
        try {
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureThreadState() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            // Locks on the class object, so all subclasses share one monitor.
            synchronized (BaseAnalysisThreadManager.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    HandlerThread thread = new HandlerThread(getThreadTag());
                    thread.start();
                    // handler is set before handlerThread, so a thread that sees a live
                    // handlerThread also sees an assigned handler.
                    handler = new Handler(thread.getLooper());
                    handlerThread = thread;
                }
            }
        }
    }

    public void post(final Runnable runnable) {
        try {
            // In synchronous mode the work runs here and the method returns without touching the
            // handler.
            if (!AnalysisHelper.isRecordEventAsync()) {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            ensureThreadState();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // If starting the thread or posting fails, the work goes to ThreadManager.run and is
            // not dropped.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }
}
