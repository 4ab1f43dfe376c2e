package com.ralbetec.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread posting: post/postTaskDelay queue a task on the main Looper, runOnUiThread runs it
 * at once when already on the main thread, cancel drops a queued task.
 */
public final class HandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static Handler getHandler() {
        return MAIN;
    }

    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }

    /**
     * Queues the task behind everything already posted, even when called on the main thread.
     */
    public static void postEnqueue(Runnable runnable) {
        post(runnable);
    }

    public static void postTaskDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, delayMillis);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            MAIN.removeCallbacks(runnable);
        }
    }
}
