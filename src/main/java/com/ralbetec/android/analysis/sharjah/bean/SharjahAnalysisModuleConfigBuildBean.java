/*
 * Plain holder of the Sharjah module's settings: an app key, a channel and two on/off flags,
 * filled through setters and read back through getters.
 */
package com.ralbetec.android.analysis.sharjah.bean;

/**
 * Settings of the Sharjah module.
 */
public class SharjahAnalysisModuleConfigBuildBean {
    private String appKey;
    private String channel;
    /**
     * Both flags start false, so a bean built without calling their setters has debug and
     * page-view monitoring off, while appKey and channel stay null.
     */
    private boolean debug;
    private boolean pageViewsMonitor;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isPageViewsMonitor() {
        return pageViewsMonitor;
    }

    public void setPageViewsMonitor(boolean pageViewsMonitor) {
        this.pageViewsMonitor = pageViewsMonitor;
    }
}
