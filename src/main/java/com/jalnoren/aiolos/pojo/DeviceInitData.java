/*
 * Gson-mapped holder for a single promoteUrl string.
 */
package com.jalnoren.aiolos.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Description：初始化返回信息
 */
public class DeviceInitData {

    /**
     * 推广地址
     */
    @SerializedName("promoteUrl")
    private String promoteUrl;

    /**
     * Turns a missing or null value into "", so callers never get null.
     */
    public String getPromoteUrl() {
        return promoteUrl == null ? "" : promoteUrl;
    }

    public void setPromoteUrl(String promoteUrl) {
        this.promoteUrl = promoteUrl;
    }
}
