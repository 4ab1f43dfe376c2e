/*
 * Stops the timeout timer once the server has answered, whether or not the answer held data;
 * ConfigResponseCallback.onSuccess posts this to the UI thread when a cached config exists.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

class CancelTimerOnSuccess implements Runnable {
    final ConfigResponseCallback callback;

    CancelTimerOnSuccess(ConfigResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtil.i("Config", () -> "getAds onSuccess，cancel timer");
        CountDownTimer t = callback.timer;
        if (t != null) t.cancel();
    }
}
