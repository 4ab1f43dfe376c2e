package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** The video patch settings in a placement's configValue JSON; times in seconds. */
public class VideoPatchConfig {
    public int firstTime;
    public int showScene;
    public int fullViewClick;
}
