/*
 * Reports fail with the fixed error from AdErrorFactory, setting callbackDelivered first; it does
 * nothing if a success or failure was already delivered for this ConfigLoadTask.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.strategy.common.AdErrorFactory;

class FailCallbackRunnable implements Runnable {
    final ConfigLoadTask loadTask;

    FailCallbackRunnable(ConfigLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void run() {
        if (loadTask.fetchTask.callback != null && !loadTask.callbackDelivered) {
            loadTask.callbackDelivered = true;
            loadTask.fetchTask.callback.fail(AdErrorFactory.create("400"));
        }
    }
}
