/*
 * Stops the timer that ConfigLoadTask has just started when the network is down, since the cached
 * config is then delivered directly rather than after a request; runs on the UI thread.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

class CancelTimerOnNoNetwork implements Runnable {
    final ConfigLoadTask loadTask;
    final CountDownTimer timer;

    CancelTimerOnNoNetwork(ConfigLoadTask task, CountDownTimer timer) {
        this.loadTask = task;
        this.timer = timer;
    }

    @Override
    public void run() {
        LogUtil.i("Config", () -> "getAds onFail，net is not connected");
        CountDownTimer t = timer;
        if (t != null) t.cancel();
    }
}
