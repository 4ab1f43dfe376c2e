/*
 * Holds share parameters: target platforms, a share kind, link fields, an image and mini program
 * fields. isErrorParam checks them before use. The kind is chosen through setType or the
 * setShareLink, setShareImage and setShareMiniProgram helpers, and the check then asks for the
 * fields that kind needs. Getters give an empty string for any unset field.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

/**
 * Describe:分享信息
 */
public class ShareInfoBean {

    private String platform;

    private String type;

    private String title;
    private String text;
    private String image;
    private String url;

    /** 微信小程序用户名 */
    private String appletUserName;
    /** 微信小程序路径 */
    private String path;
    /** 微信小程序跳转类型 */
    private String miniProgramType;

    private static final String PLATFORM_MINI = "wxmini";

    private static final String SHARE_LINK = "link";
    private static final String SHARE_IMAGE = "img";
    private static final String SHARE_MINI_PROGRAM = "miniprogram";

    /**
     * 是否是错误参数
     *
     * @return true 是 false 否
     */
    public boolean isErrorParam() {
        // The platform is matched by substring. Any platform string containing "wxmini" is
        // rejected outright, and a comma means several platforms are listed. For example, platform
        // "wxmini" with type "link" returns true before any field is looked at.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(platform) || platform.contains(PLATFORM_MINI)) {
            return true;
        }
        if (platform.contains(",")) {
            return isMultiPlatformShareErrorParam();
        } else {
            return isSinglePlatformShareErrorParam();
        }
    }

    /**
     * 多平台分享是否是错误参数
     *
     * @return true 是 false 否
     */
    private boolean isMultiPlatformShareErrorParam() {
        // With several platforms, a link share only needs the link fields. Any other kind fails if
        // the list contains "qq" or "weibo", and "qqzone" already contains "qq". For example,
        // platform "a,qq" with type "img" and an image set gives true. The same platform with type
        // "link" and title, text, image and url all set gives false.
        if (isShareLink()) {
            return isSinglePlatformShareErrorParam();
        }
        return platform.contains("qq") || platform.contains("qqzone") || platform.contains("weibo") || isSinglePlatformShareErrorParam();
    }

    /**
     * 单平台分享是否是错误参数
     *
     * @return true 是 false 否
     */
    private boolean isSinglePlatformShareErrorParam() {
        // A link needs title, text, image and url all non-empty. An image share needs only the
        // image. A mini program needs user name, path and type. Any other type, such as "video",
        // has no required fields and passes.
        if (isShareLink()) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)
                    || TextUtils.isEmpty(image) || TextUtils.isEmpty(url)) {
                return true;
            }
        } else if (isShareImage()) {
            if (TextUtils.isEmpty(image)) {
                return true;
            }
        } else if (isShareMiniProgram()) {
            if (TextUtils.isEmpty(appletUserName) || TextUtils.isEmpty(path) || TextUtils.isEmpty(miniProgramType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是文字链接分享
     *
     * @return true 是 false 否
     */
    private boolean isShareLink() {
        return SHARE_LINK.equals(type);
    }

    /**
     * 是否是文字图片分享
     *
     * @return true 是 false 否
     */
    private boolean isShareImage() {
        return SHARE_IMAGE.equals(type);
    }

    /**
     * 是否是小程序分享
     *
     * @return true 是 false 否
     */
    private boolean isShareMiniProgram() {
        return SHARE_MINI_PROGRAM.equals(type);
    }

    public void setShareLink() {
        type = SHARE_LINK;
    }


    public void setShareImage() {
        type = SHARE_IMAGE;
    }

    public void setShareMiniProgram() {
        type = SHARE_MINI_PROGRAM;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getAppletUserName() {
        return appletUserName == null ? "" : appletUserName;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getMiniProgramType() {
        return miniProgramType == null ? "" : miniProgramType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppletUserName(String appletUserName) {
        this.appletUserName = appletUserName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
