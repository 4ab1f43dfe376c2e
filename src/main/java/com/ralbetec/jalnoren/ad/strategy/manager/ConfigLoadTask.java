/*
 * Decides on the UI thread how a config request is answered. In the main process it starts a
 * TimeoutTimer when a cached config exists and asks PlacementServer for a fresh copy when the
 * network is up; without a network it answers from the cache or fails. Other processes answer from
 * the cache only. deliverCache and reportNoCache log the outcome and post SuccessCallbackRunnable
 * or FailCallbackRunnable to a worker thread, and those runnables set callbackDelivered so later
 * outcomes are dropped.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.NetworkUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.ProcessUtils;
import com.ralbetec.jalnoren.ad.strategy.server.PlacementServer;

class ConfigLoadTask implements Runnable {
    final PlacementFetchTask fetchTask;
    final AdAllPlacement cachedPlacement;
    /**
     * Written by the worker-thread success and fail runnables and read by ConfigResponseCallback
     * and SaveConfigRunnable, hence volatile; it turns true when the posted runnable runs, not
     * when deliverCache posts it.
     */
    volatile boolean callbackDelivered;

    ConfigLoadTask(PlacementFetchTask task, AdAllPlacement cached) {
        this.fetchTask = task;
        this.cachedPlacement = cached;
        this.callbackDelivered = false;
    }

    final void reportNoCache() {
        if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext()) && fetchTask.recorder != null) {
            fetchTask.recorder.logEvent("AD_NONE_CACHE_0B9302022AG");
        }
        ThreadHelper.postWorkThread(new FailCallbackRunnable(this));
    }

    final void deliverCache(AdAllPlacement placement, int source) {
        if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext()) && fetchTask.recorder != null) {
            // Source tags are compared by value: 1 is a fresh server copy, 2 the stored copy and 3
            // the bundled asset, as set in PlacementFetchTask.
            if (source == fetchTask.newestSource)
                fetchTask.recorder.logEvent("AD_NEWEST_CACHE_0B9302022AD");
            else if (source == fetchTask.lastSource)
                fetchTask.recorder.logEvent("AD_LAST_CACHE_0B9302022AE");
            else if (source == fetchTask.localSource)
                fetchTask.recorder.logEvent("AD_LOCAL_CACHE_0B9302022AF");
        }
        ThreadHelper.postWorkThread(new SuccessCallbackRunnable(this, placement));
    }

    @Override
    public void run() {
        if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
            long timeout = JalnoRenAd.getInstance().getAdConfig().getRequestAdConfigTimeout();
            // Duration and tick interval are both the configured timeout. A timer is built even
            // without a cache so ConfigResponseCallback always holds one, but it is started only
            // when a cache exists.
            CountDownTimer timer = new TimeoutTimer(this, timeout, timeout);
            if (cachedPlacement != null) {
                // With a cache and a zero timeout the cache is delivered at once, and no server
                // request is made.
                if (timeout == 0) {
                    deliverCache(cachedPlacement, fetchTask.cacheSource);
                    return;
                }
                LogUtil.i("Config", () -> "getAds，start timer");
                timer.start();
            }
            if (NetworkUtils.isNetActive()) {
                if (fetchTask.recorder != null)
                    fetchTask.recorder.logEvent("AD_REQUEST_0B9302022AA");
                PlacementServer.getInstance().requestPlacements(fetchTask.recorder, new ConfigResponseCallback(this, timer));
            } else {
                if (cachedPlacement != null) {
                    ThreadHelper.postUiThread(new CancelTimerOnNoNetwork(this, timer));
                    deliverCache(cachedPlacement, fetchTask.cacheSource);
                } else {
                    reportNoCache();
                }
            }
        } else {
            if (cachedPlacement != null) {
                LogUtil.i("Config", () -> "!ProcessUtils.isMainProcess() success");
                deliverCache(cachedPlacement, fetchTask.cacheSource);
            } else {
                LogUtil.i("Config", () -> "!ProcessUtils.isMainProcess() fail");
                reportNoCache();
            }
        }
    }
}
