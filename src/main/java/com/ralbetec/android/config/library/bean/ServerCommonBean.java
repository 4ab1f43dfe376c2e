/*
 * One config entry from the server: a JSON payload string with start and end times, an AB value,
 * percentage fields, the config ID and version, and flags for showing the data, the UI AB switch
 * and reporting. It is a plain getter and setter bean with no checks, so the time range,
 * percentage range and IDs are kept exactly as given. IBBConfig.getConfig returns these grouped by
 * key into copy-on-write lists.
 */
package com.ralbetec.android.config.library.bean;

public class ServerCommonBean {
    /**
     * Json的数据
     */
    private String data;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;

    /**
     * AB值
     */
    private String abValue;
    /**
     * 是否展示
     */
    private int isPercent;
    /**
     * 随机的百分比
     */
    private int percentValue;
    /**
     * config标识符
     */
    private int configID;
    /**
     * config版本号
     */
    private int configVerID;
    /**
     * 是否展示data数据
     */
    private boolean showData;
    /**
     * 内测包在线用户AB开关配置
     */
    private int isUiAB;
    /**
     * Set from the reply's statData: show and click of this config are reported.
     */
    private boolean targetReported;

    public String getData() {
        return data;
    }

    /**
     * The payload stays an unparsed string here; turning it into an object is up to the code that
     * reads it.
     */
    public void setData(String data) {
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAbValue() {
        return abValue;
    }

    public void setAbValue(String abValue) {
        this.abValue = abValue;
    }

    public int getIsPercent() {
        return isPercent;
    }

    /**
     * isPercent is an int flag, not a boolean, and percentValue beside it holds the random
     * percentage; ConfigDataProcess stores the same pair with the config ID and version.
     */
    public void setIsPercent(int isPercent) {
        this.isPercent = isPercent;
    }

    public int getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(int percentValue) {
        this.percentValue = percentValue;
    }

    public int getConfigID() {
        return configID;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public int getConfigVerID() {
        return configVerID;
    }

    public void setConfigVerID(int configVerID) {
        this.configVerID = configVerID;
    }

    public boolean isShowData() {
        return showData;
    }

    public void setShowData(boolean showData) {
        this.showData = showData;
    }

    public int getIsUiAB() {
        return isUiAB;
    }

    public void setIsUiAB(int isUiAB) {
        this.isUiAB = isUiAB;
    }

    public boolean isTargetReported() {
        return targetReported;
    }

    public void setTargetReported(boolean targetReported) {
        this.targetReported = targetReported;
    }
}
