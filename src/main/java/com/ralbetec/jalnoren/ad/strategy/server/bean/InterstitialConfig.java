package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** The interstitial settings in a placement's configValue JSON; times in seconds. */
public class InterstitialConfig {
    public int firstTime;
    public int fullViewClick;
}
