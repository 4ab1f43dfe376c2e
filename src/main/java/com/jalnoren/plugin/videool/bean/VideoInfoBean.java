/*
 * Carries three playback-related strings; Gson's SerializedName annotations bind the JSON keys
 * standby_url, iqyid and ali_url to the fields url, iqyId and aliUrl, so renaming a field leaves
 * the key unchanged.
 */
package com.jalnoren.plugin.videool.bean;

import com.google.gson.annotations.SerializedName;

public class VideoInfoBean {
    @SerializedName("standby_url")
    private String url;
    @SerializedName("iqyid")
    private String iqyId;
    @SerializedName("ali_url")
    private String aliUrl;

    public String getAliUrl() {
        return aliUrl;
    }

    public String getIqyId() {
        return iqyId;
    }

    public String getUrl() {
        return url;
    }

    public void setAliUrl(String aliUrl) {
        this.aliUrl = aliUrl;
    }

    public void setIqyId(String iqyId) {
        this.iqyId = iqyId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
