/*
 * Holds one operation-recommendation entry, filled by Gson from JSON and then extended with local
 * file paths through its setters. Fields marked with @SerializedName are read from the JSON key
 * named in the annotation. Fields without it use their own field name as the key, which is Gson's
 * default. Apart from the getters and setters, isErrorToOpenMiniProgram is the only logic, and it
 * checks whether a mini program can be opened.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationRecommendBean {

    /**
     * 包ID
     */
    @SerializedName("packageIDs")
    private List<String> packageID;


    /**
     * 二维码图片url
     */
    @SerializedName("qrCode_image")
    private String qrCodeImage;

    /**
     * Backed by the JSON key "packageIDs" (plural), not "packageID". Gson leaves it null when the
     * key is absent, so callers must handle null as well as an empty list.
     */
    public List<String> getPackageID() {
        return packageID;
    }

    public void setPackageID(List<String> packageID) {
        this.packageID = packageID;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public String getLocalQrCodeImagePath() {
        return localQrCodeImagePath;
    }

    public void setLocalQrCodeImagePath(String localQrCodeImagePath) {
        this.localQrCodeImagePath = localQrCodeImagePath;
    }

    /**
     * 本地二维码图片的路径，这个不是json的字段，是下载后的字段
     */
    private String localQrCodeImagePath;

    /**
     * 打开原生还是小程序
     */
    private String openType;
    /**
     * 链接地址
     */
    @SerializedName("open_url")
    private String openUrl;
    /**
     * 网页是否横屏显示 1是 0不是
     */
    @SerializedName("web_is_landscape")
    private String webIsLandscape;
    /**
     * 打开类型（ 1:链接 ）
     */
    private int imageType;
    /**
     * 是系统浏览器打开 ( "1" 代表是 )
     */
    private String isSystemBrowser;
    /**
     * 展示图
     */
    private String image;
    /**
     * 标识
     */
    private String mark;
    /**
     * 按钮图
     */
    private String buttonImage;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * 展示数量
     */
    private int showNum;
    /**
     * 失效时间
     */
    private long endTime;
    /**
     * 生效时间
     */
    private long startTime;
    /**
     * 配置ID
     */
    private String configId;
    /**
     * 小程序ID ( userName )
     */
    private String miniId;
    /**
     * 小程序跳转方式
     */
    private int miniType;
    /**
     * 小程序跳转路径 ( path )
     */
    @SerializedName("miniprogram_path")
    private String miniprogramPath;
    /**
     * 本地图片的路径，这个不是json的字段，是下载后的字段
     */
    private String localImagePath;

    public String getMark() {
        return mark;
    }

    /**
     * The parameter is named markId, but it is stored in mark, so getMark returns exactly what was
     * passed here.
     */
    public void setMark(String markId) {
        this.mark = markId;
    }

    /**
     * Being a primitive int, this reads as 0 when the JSON omits the key, so 0 also stands for
     * "not set".
     */
    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    /**
     * Kept as a String rather than a boolean, so the flag must be compared as text (for example
     * "1"), not parsed as true/false.
     */
    public String getWebIsLandscape() {
        return webIsLandscape;
    }

    public void setWebIsLandscape(String webIsLandscape) {
        this.webIsLandscape = webIsLandscape;
    }

    /**
     * Also a String flag, so callers compare it as text and a null value means the key was absent.
     */
    public String getIsSystemBrowser() {
        return isSystemBrowser;
    }

    public void setIsSystemBrowser(String isSystemBrowser) {
        this.isSystemBrowser = isSystemBrowser;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * startTime and endTime are primitive longs, so a missing JSON key yields 0 rather than null.
     */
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

    /**
     * Primitive int that reads as 0 when absent, so 0 cannot be told apart from an explicit 0 in
     * the JSON.
     */
    public int getMiniType() {
        return miniType;
    }

    public void setMiniType(int miniType) {
        this.miniType = miniType;
    }

    public String getMiniId() {
        return miniId;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    /**
     * 小程序ID为空时无法打开小程序
     */
    public boolean isErrorToOpenMiniProgram() {
        // TextUtils.isEmpty is true for null or a zero-length string only. For example, miniId
        // null or "" returns true, while " " returns false because whitespace is not trimmed.
        return TextUtils.isEmpty(miniId);
    }

}
