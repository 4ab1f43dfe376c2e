package com.jalnoren.bean;

/**
 * One step of a we-media ad click (the promoted app and the click's action state: market,
 * install, open, download...), passed on as JSON to the game and H5 pages.
 */
public class WeMediaCallbackInfo {
    private String appKey;
    private int state;

    public WeMediaCallbackInfo(String appKey, int state) {
        this.appKey = appKey;
        this.state = state;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getState() {
        return state;
    }
}
