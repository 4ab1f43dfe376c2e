/*
 * Worker-thread first stage of getAds: picks the config to fall back on, records where it came
 * from and hands over to a ConfigLoadTask on the UI thread. The stored preferences copy is tried
 * first and the encrypted asset second. ConfigResponseCallback later overwrites the shared
 * cacheSource field when fresh data arrives.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.ProcessUtils;

class PlacementFetchTask implements Runnable {
    final AdPlacementRequestManager manager;
    final AdPlacementRequestManager.GetAdsStrategy strategy;
    final IThirdAnalyticsEventRecorder recorder;
    final AdPlacementRequestManager.GetAdsCallback callback;

    /**
     * Tags compared in ConfigLoadTask.deliverCache to choose the analytics event; cacheSource
     * holds the tag for the config about to be delivered.
     */
    final int newestSource;
    final int lastSource;
    final int localSource;
    int cacheSource;


    PlacementFetchTask(AdPlacementRequestManager manager,
                       AdPlacementRequestManager.GetAdsStrategy strategy,
                       IThirdAnalyticsEventRecorder recorder,
                       AdPlacementRequestManager.GetAdsCallback callback) {
        this.manager = manager;
        this.strategy = strategy;
        this.recorder = recorder;
        this.callback = callback;

        this.newestSource = 1;
        this.lastSource = 2;
        this.localSource = 3;
        this.cacheSource = localSource;
    }

    @Override
    public void run() {
        AdPlacementRequestManager manager = AdPlacementRequestManager.getInstance(this.manager.context);
        AdAllPlacement cachedPlacement = manager.loadCachedPlacements();
        // A child process started alongside the main one may find no stored copy yet. Under
        // SUB_PS_LOAD_WAIT this blocks the worker thread for five seconds and rereads once, even
        // after an interrupt.
        if (cachedPlacement == null && !ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext()) && strategy == AdPlacementRequestManager.GetAdsStrategy.SUB_PS_LOAD_WAIT) {
            try {
                LogUtil.e(() -> "非主进程，未获取到配置。可能是首次启动，与主进程同时启动造成，线程延迟5秒后再次读取");
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cachedPlacement = manager.loadCachedPlacements();
        }
        if (cachedPlacement == null) {
            cachedPlacement = manager.loadLocalConfig();
            if (cachedPlacement != null && cachedPlacement.getTrafficPlatFormID() != 0) {
                cacheSource = localSource;
            }
        } else {
            cacheSource = lastSource;
        }

        ThreadHelper.postUiThread(new ConfigLoadTask(this, cachedPlacement));
    }
}
