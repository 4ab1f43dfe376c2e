package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** The native settings in a placement's configValue JSON; times in seconds. */
public class NativeConfig {
    public int placeId;
    public int showClose;
    public int firstTime;
    public int showTime;
    public int fullScreenClick;
}
