package com.ralbetec.jalnoren.ad.core;

/** A self-rendered splash also reports the skip button and the end of its countdown. */
public interface ISplashNativeViewListener extends IBaseNativeViewListener {
    void onSkip();

    void onTimeOver();
}
