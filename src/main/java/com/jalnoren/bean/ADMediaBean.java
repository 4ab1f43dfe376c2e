/*
 * Holds one self-media ad as plain mutable state: its identity and type, the promoted app, its
 * image sources, a badge and tracking ids. A public sequence number sits alongside these. Every
 * value except sequenceNumber is a string, showNum included, so any numeric use needs parsing by
 * the reader. No accessor checks or converts what it stores.
 */
package com.jalnoren.bean;

/**
 * 自媒体广告（推荐应用）的统一数据
 */
public class ADMediaBean {

    /**
     * 在轨迹图标中的序号（曝光/点击打点用）
     */
    public int sequenceNumber;

    // 广告 id
    private String adID;
    // 广告类型（"default" 为默认配置）
    private String adType;
    // 应用包名
    private String appKey;
    // 应用名
    private String appName;
    // 应用链接
    private String appLink;
    // 媒体类型
    private String mediaType;
    // 适龄
    private String mediaAge;
    // 更新时间
    private String updateTime;
    // 标识
    private String ident;
    // 展示次数上限
    private String showNum;
    // 本地图片路径（res/img/ 开头的在 assets 中）
    private String localImagePath;
    // 图片地址
    private String image;
    // 角标："1" 新、"2" 热
    private String tag;
    // 自定义推荐 id
    private String pushId;
    // 投放 id
    private String oid;
    // Dueros bot id
    private String botid;

    /**
     * Every string field stays null and sequenceNumber stays 0 until something assigns them. The
     * getters return exactly what was set.
     */
    public String getAdID() {
        return adID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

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

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaAge() {
        return mediaAge;
    }

    public void setMediaAge(String mediaAge) {
        this.mediaAge = mediaAge;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    /**
     * Returns the cap as the raw string, or null if it was never set. No parsing or default is
     * applied here.
     */
    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    /**
     * Takes any path string as given. The res/img/ prefix rule in the field comment is not checked
     * by this setter.
     */
    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the raw badge code. Values other than "1" and "2", and null, pass through unchanged.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * Returns the placement id as stored. It is independent of pushId and adID, since each has its
     * own setter.
     */
    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getBotid() {
        return botid;
    }

    public void setBotid(String botid) {
        this.botid = botid;
    }
}
