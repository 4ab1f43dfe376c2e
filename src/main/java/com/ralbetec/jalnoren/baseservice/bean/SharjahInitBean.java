/*
 * Carries the parameters used to initialise Sharjah: app key, product ID, project ID, channel and
 * whether a GrowingIO ID is wanted. Values are stored exactly as given, with no checks, and can
 * still be changed through setters after construction.
 */
package com.ralbetec.jalnoren.baseservice.bean;

/**
 * Sharjah 初始化
 */
public class SharjahInitBean {

    public SharjahInitBean(String appKey, int productID, int projectID, String channel) {
        // The four-argument form delegates with isUsingGrowingIO set to false.
        this(appKey,productID,projectID,channel,false);
    }

    /**
     * Sharjah 初始化
     * @param appKey appKey
     * @param productID 产品id
     * @param projectID 项目id
     * @param channel 渠道号
     * @param isUsingGrowingIO 获取GrowingIO ID
     */
    public SharjahInitBean(String appKey, int productID, int projectID, String channel, boolean isUsingGrowingIO) {
        this.appKey = appKey;
        this.productID = productID;
        this.projectID = projectID;
        this.channel=channel;
        this.isUsingGrowingIO=isUsingGrowingIO;
    }

    /**
     * appKey is stored as given; null or empty is accepted.
     */
    private String appKey;
    /**
     * 产品id
     */
    private int productID;
    /**
     * 项目id
     */
    private int projectID;

    /**
     * 渠道号
     */
    private String channel;

    /**
     * 获取GrowingIO ID
     */
    private boolean isUsingGrowingIO;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    /**
     * The getter and setter follow the usingGrowingIO property name, while the field keeps the is
     * prefix.
     */
    public boolean isUsingGrowingIO() {
        return isUsingGrowingIO;
    }

    public void setUsingGrowingIO(boolean usingGrowingIO) {
        isUsingGrowingIO = usingGrowingIO;
    }
}
