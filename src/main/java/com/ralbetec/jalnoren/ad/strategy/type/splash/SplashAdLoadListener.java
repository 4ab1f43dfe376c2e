package com.ralbetec.jalnoren.ad.strategy.type.splash;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.ad.strategy.common.LoadCallback;

/**
 * A splash load also ends when its time is up: once the countdown is started, onTimeout comes
 * unless the load ends (and the manager cancels the countdown) first.
 */
public abstract class SplashAdLoadListener implements LoadCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> onTimeout("splash load timed out");

    public abstract void onTimeout(String message);

    public void startCountDown(int timeoutMs) {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMs);
    }

    public void cancelCountDown() {
        handler.removeCallbacks(timeout);
    }
}
