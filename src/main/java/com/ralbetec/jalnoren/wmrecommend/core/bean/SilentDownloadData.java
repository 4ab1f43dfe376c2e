/*
 * Gson target for a silent-download reply: appUrl and requestTime are read from JSON keys of the
 * same names, and the getters return them unchanged, null included.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class SilentDownloadData {

    @SerializedName("appUrl")
    public String appUrl;

    @SerializedName("requestTime")
    public Integer requestTime;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Integer getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Integer requestTime) {
        this.requestTime = requestTime;
    }
}
