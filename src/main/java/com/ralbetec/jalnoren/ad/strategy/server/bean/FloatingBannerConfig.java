package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** The floating banner settings in a placement's configValue JSON; times in seconds. */
public class FloatingBannerConfig {
    public boolean isShowOnMV;
    public int firstTime;
}
