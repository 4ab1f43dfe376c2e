package com.ralbetec.jalnoren.ad.apibase.util;

/** What the ad's audio/video player reports; times in seconds. */
public interface MediaInterface {
    void onPrepared(int duration, int remainTime);

    void onUpdated(int remainTime);

    void onComplete(int duration);

    void onError(int what, int extra);
}
