/*
 * Describes one video entry read through Gson, where each SerializedName annotation fixes the JSON
 * key so the Java field name can differ from it.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

public class VideoItemBean {
    /**
     * A missing type key leaves the int at its default of 0, so a 0 can mean either an absent key
     * or an explicit zero.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("standby_url")
    private String url;
    @SerializedName("ali_url")
    private String aliUrl;
    @SerializedName("iqyid")
    private String iqyId;
    /**
     * Only the img_l key fills this field.
     */
    @SerializedName("img_l")
    private String img;
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("video_id")
    private String videoId;
    /**
     * The field and accessor spelling is jobCtegory, while the annotation keeps the JSON key as
     * job_category, so callers must use the accessor names exactly as written.
     */
    @SerializedName("job_category")
    private String jobCtegory;
    @SerializedName("tag")
    private String tag;

    public String getAliUrl() {
        return aliUrl;
    }

    public String getImg() {
        return img;
    }

    public String getIqyId() {
        return iqyId;
    }

    public String getJobCtegory() {
        return jobCtegory;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }

    public void setJobCtegory(String jobCtegory) {
        this.jobCtegory = jobCtegory;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
