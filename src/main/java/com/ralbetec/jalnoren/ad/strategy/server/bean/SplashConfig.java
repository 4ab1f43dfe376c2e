package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** The splash settings in a placement's configValue JSON; times in seconds. */
public class SplashConfig {
    public int arouseTime;
    public int fullScreenClick;
    public int fillStyle;
    public int arouseLoadTimeout;
    public int clickButtonType;
}
