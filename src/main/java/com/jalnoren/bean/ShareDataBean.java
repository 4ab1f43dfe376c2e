/*
 * Describes one share: its kind, the target platform, the visible content and the mini program
 * fields. The getters and setters store values as given. isErrorParam is the only logic.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

/**
 * 分享内容
 */
public class ShareDataBean {
    /**
     * type and platform are free text; nothing here checks them.
     */
    private String type;
    private String platform;
    private String contentTitle;
    private String description;
    private String imageUrl;
    private String url;
    private String path;
    private String appletUserName;
    private String miniProgramType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppletUserName() {
        return appletUserName;
    }

    public void setAppletUserName(String appletUserName) {
        this.appletUserName = appletUserName;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    /**
     * 没有可分享的内容（标题、描述、图片、链接都为空）
     */
    public boolean isErrorParam() {
        // TextUtils.isEmpty is true for both null and "", so unset and empty fields count alike.
        // It returns true only when all four are empty. For example, a share with just an imageUrl
        // passes. path, type, platform and the mini program fields are never checked.
        return TextUtils.isEmpty(contentTitle) && TextUtils.isEmpty(description)
                && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(url);
    }
}
