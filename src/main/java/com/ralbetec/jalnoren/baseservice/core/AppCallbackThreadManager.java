/*
 * Decides on which thread a module callback or SDK init task runs: the main thread through
 * HandlerUtil, one background HandlerThread named "AppModuleManager_Callback", or the caller's own
 * thread. safeCallback and both safeInitSDK overloads pick the target from the current thread and
 * the module's flags, and send background work through post, which starts the handler thread again
 * if it is no longer alive.
 */
package com.ralbetec.jalnoren.baseservice.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.utils.HandlerUtil;

public class AppCallbackThreadManager {
    private static final String TAG = "AppCallbackThreadManager";
    private static AppCallbackThreadManager INSTANCE = new AppCallbackThreadManager();
    // 线程定义
    private volatile Handler handler;
    private volatile HandlerThread handlerThread;

    public AppCallbackThreadManager() {
        try {
            // A failure here is only printed; post calls ensureThreadState again and can still
            // start the thread later.
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Double-checked under the class lock so two callers cannot both start a new thread; the
     * handler is published before the thread, so a caller that sees the new thread sees its handler.
     */
    private void ensureThreadState() {
        if (this.handlerThread == null || !this.handlerThread.isAlive()) {
            synchronized(AppCallbackThreadManager.class) {
                if (this.handlerThread == null || !this.handlerThread.isAlive()) {
                    HandlerThread thread = new HandlerThread("AppModuleManager_Callback");
                    thread.start();
                    this.handler = new Handler(thread.getLooper());
                    this.handlerThread = thread;
                }
            }
        }

    }

    public static AppCallbackThreadManager getInstance() {
        return INSTANCE;
    }

    public void post(final Runnable runnable) {
        try {
            this.ensureThreadState();
            // The wrapper prints any exception from the task so a failing task does not end the
            // shared handler thread and stop later callbacks.
            this.handler.post(new Runnable() {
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
            // Reached when creating the thread or posting throws; the task then runs on
            // ThreadManager's computation pool with the same exception printing.
            ThreadManager.runComputation(new Runnable() {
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

    public void safeCallback(BaseAppModule module, Runnable runnable) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        boolean callbackOnUIThread = module.callbackOnUIThread();
        // Three cases: a UI-bound module called off the main thread is posted to the main thread;
        // a non-UI module called on the main thread moves to the background thread; every other
        // mix is already on the right thread and runs inline.
        if (callbackOnUIThread) {
            if (!isMainThread) {
                HandlerUtil.post(runnable);
                return;
            }
        } else if (isMainThread) {
            this.post(runnable);
            return;
        }

        runnable.run();
    }

    public void safeInitSDK(BaseAppModule module, Runnable runnable) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        boolean forceInitSDKOnUIThread = module.forceInitSDKOnUIThread();
        // forceInitSDKOnUIThread wins here; otherwise init leaves the main thread only when
        // BBAppHelper.initSDKAsync() is true, so with it false an init started on the main thread
        // stays there.
        if (forceInitSDKOnUIThread) {
            if (!isMainThread) {
                HandlerUtil.post(runnable);
                return;
            }
        } else if (BBAppHelper.initSDKAsync() && isMainThread) {
            this.post(runnable);
            return;
        }

        runnable.run();
    }

    /**
     * SDK init work not tied to one module: it leaves the main thread only when
     * BBAppHelper.initSDKAsync() is true.
     */
    public void safeInitSDK(Runnable runnable) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (BBAppHelper.initSDKAsync() && isMainThread) {
            this.post(runnable);
            return;
        }

        runnable.run();
    }
}
