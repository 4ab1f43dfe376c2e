/*
 * Receives a countdown's events: the time left on each tick, the end, and a cancel by stop().
 */
package com.ralbetec.jalnoren.ad.core.internal.util.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
