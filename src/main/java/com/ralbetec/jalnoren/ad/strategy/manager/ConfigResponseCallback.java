/*
 * Receives the server's answer and chooses what reaches GetAdsCallback. A response with data is
 * initialized, cached, announced to listeners and saved one second later, and it replaces the
 * cached copy as the delivered config. An empty response or a failure falls back to the cached
 * config, or to fail when there is none.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacementResponse;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;

class ConfigResponseCallback implements PlacementServer.RequestCallback {
    final ConfigLoadTask loadTask;
    final CountDownTimer timer;

    ConfigResponseCallback(ConfigLoadTask task, CountDownTimer timer) {
        this.loadTask = task;
        this.timer = timer;
    }

    @Override
    public void onSuccess(AdPlacementResponse response) {
        LogUtil.i("Config", () -> "getAds onSuccess");
        AdAllPlacement newestPlacement = null;
        if (response != null && response.getData() != null) {
            if (loadTask.fetchTask.recorder != null)
                loadTask.fetchTask.recorder.logEvent("AD_REQUEST_SUCCESS_0B9302022AB");
            // Switches the shared source tag to newest, so deliverCache logs the fresh-config
            // event.
            loadTask.fetchTask.cacheSource = loadTask.fetchTask.newestSource;
            newestPlacement = response.getData();

            loadTask.fetchTask.manager.initUnits(newestPlacement);
            loadTask.fetchTask.manager.cachePlacements(newestPlacement);
            loadTask.fetchTask.manager.notifyCallbacks();
            ThreadHelper.postWorkThread(new SaveConfigRunnable(this, newestPlacement), 1000);
        } else {
            if (loadTask.fetchTask.recorder != null)
                loadTask.fetchTask.recorder.logEvent("AD_REQUEST_FAIL_0B9302022AC");
        }
        // If the timer already delivered the cache, fresh data goes to overTimeSuccess instead,
        // and an empty response adds nothing. Example: a 3000 ms timeout and a reply at 4500 ms
        // give success(cache) at 3000 ms and overTimeSuccess at 4500 ms.
        if (loadTask.cachedPlacement != null) {
            ThreadHelper.postUiThread(new CancelTimerOnSuccess(this));
            if (loadTask.callbackDelivered) {
                if (loadTask.fetchTask.callback != null && newestPlacement != null) {
                    loadTask.fetchTask.callback.overTimeSuccess(newestPlacement);
                }
                return;
            }
        }
        if (newestPlacement != null) {
            loadTask.deliverCache(newestPlacement, loadTask.fetchTask.cacheSource);
        } else {
            AdAllPlacement cached = loadTask.cachedPlacement;
            if (cached != null) {
                loadTask.deliverCache(cached, loadTask.fetchTask.cacheSource);
            } else {
                loadTask.reportNoCache();
            }
        }
    }

    @Override
    public void onFail(String errorMsg) {
        LogUtil.i("Config", () -> "getAds onFail" + errorMsg);
        if (loadTask.fetchTask.recorder != null)
            loadTask.fetchTask.recorder.logEvent("AD_REQUEST_FAIL_0B9302022AC");
        if (loadTask.cachedPlacement != null) {
            ThreadHelper.postUiThread(new CancelTimerOnFail(this));
            loadTask.deliverCache(loadTask.cachedPlacement, loadTask.fetchTask.cacheSource);
        } else {
            loadTask.reportNoCache();
        }
    }
}
