/*
 * On the UI thread, calls onSuccess on the callback held by the listener's task, if there is one.
 */
package com.ralbetec.jalnoren.ad.admob;

class InitSuccessRunnable implements Runnable {
    final InitCompleteListener listener;

    InitSuccessRunnable(InitCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.task.callback != null)
            listener.task.callback.onSuccess();
    }
}
