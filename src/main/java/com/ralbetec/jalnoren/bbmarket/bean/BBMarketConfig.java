/*
 * Holds each setting as a private field with a plain getter and setter and no checks. Booleans
 * start false, ints start at 0 and strings start null until set, so a config passed on without
 * setters keeps those defaults.
 */
package com.ralbetec.jalnoren.bbmarket.bean;

/**
 * Settings of the market SDK: app, business, channel, environment and server domains.
 */
public class BBMarketConfig {
    private boolean debug;
    private boolean showLog;
    private String channel;
    /**
     * A bare int; this bean does not say which values are valid.
     */
    private int runEnvironment;
    private int appId;
    private int businessId;
    /**
     * Kept as one string; it is neither parsed nor checked here.
     */
    private String domainInfo;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getRunEnvironment() {
        return runEnvironment;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }
}
