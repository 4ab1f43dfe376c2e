/*
 * Maps one ad entry of the server JSON through Gson's @SerializedName, so snake_case keys such as
 * app_key fill camel-case fields. id, ident and image need no annotation because their names
 * already match. Only appKey, image and localImagePath have setters, so the cached image path can
 * be added after parsing.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One self-promotion ad of GoogleDataBean: the promoted app, its images (one, or a sequence in
 * image_list), its time window, its show cap and, once cached, the local image path.
 */
public class GoogleAdDetailBean {
    private String id;
    private String ident;
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("app_name")
    private String appName;
    private String image;
    @SerializedName("app_image")
    private String appImage;
    @SerializedName("image_list")
    private List<GoogleAdImageBean> imageList;
    @SerializedName("open_url")
    private String openUrl;
    /**
     * Start and end times are kept as raw strings. This class neither parses nor compares them.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * The JSON key is "updatetime" with no underscore, unlike the other multi-word keys.
     */
    @SerializedName("updatetime")
    private String updateTime;
    /**
     * The show cap arrives as a string and its getter returns it unparsed.
     */
    @SerializedName("show_num")
    private String showNum;
    @SerializedName("is_push")
    private String isPush;
    /**
     * Has no annotation, so Gson reads it only from a key spelled "localImagePath". Otherwise it
     * stays null until setLocalImagePath is called.
     */
    private String localImagePath;

    public String getId() {
        return id;
    }

    public String getIdent() {
        return ident;
    }

    public String getAdType() {
        return adType;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAppImage() {
        return appImage;
    }

    /**
     * Returns null when image_list was absent. Otherwise it returns the stored list itself, so
     * edits reach this bean.
     */
    public List<GoogleAdImageBean> getImageList() {
        return imageList;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getShowNum() {
        return showNum;
    }

    /**
     * Returns the raw is_push string. No boolean conversion happens here.
     */
    public String getIsPush() {
        return isPush;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
