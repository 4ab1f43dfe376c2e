/*
 * Stops the request timeout timer after a failed server request, so TimeoutTimer does not fire
 * after the cached config was handed out; ConfigResponseCallback posts this to the UI thread.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.os.CountDownTimer;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

class CancelTimerOnFail implements Runnable {
    final ConfigResponseCallback callback;

    CancelTimerOnFail(ConfigResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtil.i("Config", () -> "getAds onFail，cancel timer");
        CountDownTimer t = callback.timer;
        if (t != null) t.cancel();
    }
}
