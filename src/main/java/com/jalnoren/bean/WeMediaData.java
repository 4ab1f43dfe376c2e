package com.jalnoren.bean;

/**
 * A we-media ad click handed on to the next step: the promoted app, the ad place it came from and
 * whether the user cancelled (for example at the parental check).
 */
public class WeMediaData {
    private String appKey;
    private String appName;
    private String places;
    private boolean isCancel;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPlaces() {
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
