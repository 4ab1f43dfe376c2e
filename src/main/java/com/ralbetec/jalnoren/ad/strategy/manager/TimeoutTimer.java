/*
 * Fires when the configured timeout passes before the server answers and hands the cached config
 * to deliverCache; onTick does nothing. ConfigLoadTask starts it only when a cache exists.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

class TimeoutTimer extends CountDownTimer {
    final ConfigLoadTask loadTask;

    TimeoutTimer(ConfigLoadTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loadTask = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LogUtil.i("Config", () -> "Timer onFinish，use old strategy");
        loadTask.deliverCache(loadTask.cachedPlacement, loadTask.fetchTask.cacheSource);
    }
}
