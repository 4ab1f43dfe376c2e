/*
 * Runs on a worker thread one second after a successful server load: it writes the fresh config to
 * preferences, then calls onSpUpdated only if success or fail has already been delivered for this
 * request.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;

class SaveConfigRunnable implements Runnable {
    final ConfigResponseCallback callback;
    final AdAllPlacement placement;

    SaveConfigRunnable(ConfigResponseCallback callback, AdAllPlacement placement) {
        this.callback = callback;
        this.placement = placement;
    }

    @Override
    public void run() {
        callback.loadTask.fetchTask.manager.savePlacements(callback.loadTask.fetchTask.manager.context, placement);
        if (callback.loadTask.callbackDelivered) {
            AdPlacementRequestManager.GetAdsCallback cb = callback.loadTask.fetchTask.callback;
            if (cb != null) cb.onSpUpdated();
        }
    }
}
