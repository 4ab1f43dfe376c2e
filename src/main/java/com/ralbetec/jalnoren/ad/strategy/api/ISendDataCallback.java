package com.ralbetec.jalnoren.ad.strategy.api;

/** Told when the pending ad statistics have been sent (or could not be). */
public interface ISendDataCallback {
    void onFinish();
}
