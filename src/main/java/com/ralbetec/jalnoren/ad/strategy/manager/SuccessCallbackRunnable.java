/*
 * Delivers success on a worker thread for a non-null placement, setting callbackDelivered first;
 * if a result was already delivered, for example by the timeout timer, this one is dropped.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;

class SuccessCallbackRunnable implements Runnable {
    final ConfigLoadTask loadTask;
    final AdAllPlacement placement;

    SuccessCallbackRunnable(ConfigLoadTask task, AdAllPlacement placement) {
        this.loadTask = task;
        this.placement = placement;
    }

    @Override
    public void run() {
        if (loadTask.fetchTask.callback != null && placement != null && !loadTask.callbackDelivered) {
            loadTask.callbackDelivered = true;
            loadTask.fetchTask.callback.success(placement);
        }
    }
}
