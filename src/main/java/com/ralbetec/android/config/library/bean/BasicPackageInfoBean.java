/*
 * A mutable holder for the values that IBBConfig.initModuleApp takes: the app's package number,
 * the debug and pad flags, the processing switch, plus the base URL to call. Getters and setters
 * only read and write fields with no defaults, so unset fields stay 0, false or null.
 */
package com.ralbetec.android.config.library.bean;

public class BasicPackageInfoBean {
    /**
     * apk的唯一编号
     */
    private int packageType;
    /**
     * 是否是debug的编译
     */
    private boolean isDebug;
    /**
     * 访问的 url
     */
    private String baseUrl;
    /**
     * 是否是Pad的编译
     */
    private boolean isPad;
    /**
     * 数据处理开关
     */
    private boolean configDataProcessSwitch;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * No check is made, so a null or empty URL is stored as given.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isPad() {
        return isPad;
    }

    public void setPad(boolean pad) {
        isPad = pad;
    }

    public boolean isConfigDataProcessSwitch() {
        return configDataProcessSwitch;
    }

    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        this.configDataProcessSwitch = configDataProcessSwitch;
    }
}
