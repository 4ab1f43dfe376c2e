/*
 * Carries one ad material: the app it promotes, where it shows, how a tap opens it, and the local
 * image and audio it uses. Most flags here are strings, so callers compare them as text. Only
 * selfProduct and duration are primitives, and they read false and 0 until set. The getters and
 * setters do no checks.
 */
package com.jalnoren.bean;

/**
 * 广告素材：position 1 播放前贴片、2 暂停贴片、3 背景；image/audio 为解析出的本地文件
 */
public class MaterialBean {
    private String adId;
    private String appKey;
    private String appName;
    private String fileName;
    /**
     * Held as a String, so the codes in the class comment are matched as text, e.g.
     * "1".equals(position), not as numbers.
     */
    private String position;
    /**
     * When AppAdManager.doActionWithParentVerified receives a no-action type or an empty openUrl,
     * it returns without opening anything.
     */
    private String openType;
    private String openUrl;
    private String isParentVerify;
    private String isDirectDownload;
    /**
     * AppAdManager.doActionWithParentVerified uses the system browser only when this is exactly
     * "1"; any other value, null included, opens a campaign page instead.
     */
    private String isSystemBrowser;
    private String miniProgramPath;
    /**
     * Stored as a string, but AppAdManager.doActionWithParentVerified takes a boolean, so the
     * caller converts it.
     */
    private String webIsLandscape;
    private String webIsShareEntrance;
    private boolean selfProduct;
    private int duration;
    private String image;
    private String audio;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getIsParentVerify() {
        return isParentVerify;
    }

    public void setIsParentVerify(String isParentVerify) {
        this.isParentVerify = isParentVerify;
    }

    public String getIsDirectDownload() {
        return isDirectDownload;
    }

    public void setIsDirectDownload(String isDirectDownload) {
        this.isDirectDownload = isDirectDownload;
    }

    public String getIsSystemBrowser() {
        return isSystemBrowser;
    }

    public void setIsSystemBrowser(String isSystemBrowser) {
        this.isSystemBrowser = isSystemBrowser;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public String getWebIsLandscape() {
        return webIsLandscape;
    }

    public void setWebIsLandscape(String webIsLandscape) {
        this.webIsLandscape = webIsLandscape;
    }

    public String getWebIsShareEntrance() {
        return webIsShareEntrance;
    }

    public void setWebIsShareEntrance(String webIsShareEntrance) {
        this.webIsShareEntrance = webIsShareEntrance;
    }

    public boolean isSelfProduct() {
        return selfProduct;
    }

    public void setSelfProduct(boolean selfProduct) {
        this.selfProduct = selfProduct;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
