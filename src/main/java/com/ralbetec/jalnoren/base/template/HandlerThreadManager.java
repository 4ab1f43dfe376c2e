package com.ralbetec.jalnoren.base.template;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One named HandlerThread running posted tasks in order; the thread is made on the first post
 * and made again when it has died. Subclasses name the thread.
 */
public abstract class HandlerThreadManager {
    private HandlerThread handlerThread;
    private Handler handler;

    protected abstract String getThreadTag();

    private synchronized Handler ensureThreadState() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread(getThreadTag());
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }

    public void post(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureThreadState().post(new Runnable() {
            @Override
            public void run() {
                // One task's exception must not stop the ones queued after it.
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
