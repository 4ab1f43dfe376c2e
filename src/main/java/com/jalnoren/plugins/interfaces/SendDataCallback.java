package com.jalnoren.plugins.interfaces;

/** Told when the ad statistics have been sent before the app exits. */
public interface SendDataCallback {
    void onFinish();
}
