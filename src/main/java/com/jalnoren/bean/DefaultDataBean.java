/*
 * Read-mostly record of one default self ad. Only image has a setter, so the other six fields are
 * set only by reflection-based filling and otherwise stay null.
 */
package com.jalnoren.bean;

/**
 * One built-in ("default") self ad: the recommended app and its image.
 */
public class DefaultDataBean {
    private String appKey;
    private String appName;
    private String image;
    private String openUrl;
    private String updateTime;
    private String ident;
    private String showNum;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getImage() {
        return image;
    }

    /**
     * The only setter, so image is the one field callers can replace after the bean is filled.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIdent() {
        return ident;
    }

    public String getShowNum() {
        return showNum;
    }
}
