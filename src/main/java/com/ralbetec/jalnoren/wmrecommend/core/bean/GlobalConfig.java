/*
 * Holds global settings read by Gson: a report interval, a show-ad flag, a download-disable flag
 * and the ad label text. The numeric settings are boxed Integer, so a key missing from the JSON
 * stays null rather than 0, and callers must check for null before unboxing.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class GlobalConfig {


    @SerializedName("reportInterval")
    public Integer reportInterval;
    /**
     * The JSON key isShowAd fills the field isShowAdTag. The field can be renamed freely, but
     * changing the annotation value stops it matching that key.
     */
    @SerializedName("isShowAd")
    public Integer isShowAdTag;
    @SerializedName("disableDownload")
    public Integer disableDownload;
    @SerializedName("adTagText")
    public String adTagText;

    public String getAdTagText() {
        return adTagText;
    }

    public Integer getDisableDownload() {
        return disableDownload;
    }

    public Integer getIsShowAdTag() {
        return isShowAdTag;
    }

    public Integer getReportInterval() {
        return reportInterval;
    }

    public void setAdTagText(String adTagText) {
        this.adTagText = adTagText;
    }

    public void setDisableDownload(Integer disableDownload) {
        this.disableDownload = disableDownload;
    }

    public void setIsShowAdTag(Integer isShowAdTag) {
        this.isShowAdTag = isShowAdTag;
    }

    public void setReportInterval(Integer reportInterval) {
        this.reportInterval = reportInterval;
    }

}
