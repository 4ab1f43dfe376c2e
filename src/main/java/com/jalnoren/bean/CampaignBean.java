/*
 * Holds one campaign's ids, images, link and show settings. id through url have setters.
 * updateTime, showNum, showNumType and userType have only getters, so they are set only by
 * reflection-based filling; otherwise they keep null or 0.
 */
package com.jalnoren.bean;

/**
 * 运营活动
 */
public class CampaignBean {
    private String id;
    private String code;
    private String type;
    private String img;
    private String imgPath;
    private String url;
    private String updateTime;
    /**
     * Kept as a string, unlike the int showNumType beside it. No parsing happens in this class.
     */
    private String showNum;
    private int showNumType;
    /**
     * Stays 0 unless filled from outside, as no setter or constructor writes it.
     */
    private int userType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getShowNum() {
        return showNum;
    }

    public int getShowNumType() {
        return showNumType;
    }

    public int getUserType() {
        return userType;
    }
}
