/*
 * Runs a task once after a delay, 3000 ms by default; the thread it runs on depends on the API
 * level.
 */
package com.jalnoren.aiolos.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jalnoren.aiolos.interfaces.ReportRunnable;

public class DelayedRunner {

    private static final long DELAY_MILLIS = 3000L;

    public static void runDelayed(ReportRunnable runnable) {
        runAfterDelay(runnable, DELAY_MILLIS);


    }

    public static void runAfterDelay(final ReportRunnable task, final long delayMillis) {
        try {
            // Below API 23 the task runs on a new background thread after sleeping; an interrupt
            // during the sleep skips the task.
            if (Build.VERSION.SDK_INT < 23) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(delayMillis);
                            task.run();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // From API 23 the task is posted to the main looper, so it runs on the main
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        task.run();
                    }
                }, delayMillis);
            }
        } catch (Exception e) {
            // If scheduling throws, the task runs at once on the calling thread with no delay.
            e.printStackTrace();
            task.run();

        }

    }

}
