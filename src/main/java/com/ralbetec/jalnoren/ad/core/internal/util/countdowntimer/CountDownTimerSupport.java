/*
 * Runs a pausable countdown on the main looper. Each tick recomputes the time left from
 * elapsedRealtime against the snapshot that run() takes, so late handler posts do not add up to
 * drift. start() only acts when the countdown is not started. pause() cancels the pending tick and
 * stores what is left, and resume() takes a new snapshot from there. stop() cancels and reports
 * onCancel only if the countdown was started, whether running or paused.
 */
package com.ralbetec.jalnoren.ad.core.internal.util.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown that can be paused and resumed: ticks every interval on the main thread with the
 * time left, then finishes; stop() before the end cancels it.
 */
public class CountDownTimerSupport {
    private final long interval;
    private long millisLeft;
    private long runStartAt;
    /**
     * Set together with runStartAt in run(); both the tick and pause() take the time left as this
     * value minus the time elapsed since runStartAt.
     */
    private long leftAtRunStart;
    private boolean started;
    private boolean paused;
    private OnCountDownTimerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft = Math.max(0, leftAtRunStart - (android.os.SystemClock.elapsedRealtime() - runStartAt));
            if (millisLeft <= 0) {
                // Clearing started here lets start() run again, but millisLeft stays 0, so that
                // restart finishes on its first tick.
                started = false;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(millisLeft);
            // The next wait is capped by the time left so the end lands on time: with a 1000 ms
            // interval and 300 ms left, the next tick comes after 300 ms.
            handler.postDelayed(this, Math.min(interval, millisLeft));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        millisLeft = millisInFuture;
        interval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    private void run() {
        runStartAt = android.os.SystemClock.elapsedRealtime();
        leftAtRunStart = millisLeft;
        handler.removeCallbacks(tick);
        // The first tick runs at once and reports the full time left.
        handler.post(tick);
    }

    public void start() {
        if (started) return;
        started = true;
        paused = false;
        run();
    }

    public void pause() {
        if (!started || paused) return;
        paused = true;
        handler.removeCallbacks(tick);
        millisLeft = Math.max(0, leftAtRunStart - (android.os.SystemClock.elapsedRealtime() - runStartAt));
    }

    public void resume() {
        if (!started || !paused) return;
        paused = false;
        run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
        boolean wasRunning = started;
        started = false;
        paused = false;
        if (wasRunning && listener != null) listener.onCancel();
    }

    public boolean isStart() {
        return started;
    }

    public boolean isPause() {
        return paused;
    }
}
