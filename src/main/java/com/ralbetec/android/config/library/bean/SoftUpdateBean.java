/*
 * Holds a download address and a channel code. The @SerializedName annotations let Gson map the
 * JSON names downLoUrl and channelCode onto the upper-case fields.
 */
package com.ralbetec.android.config.library.bean;

import com.google.gson.annotations.SerializedName;

public class SoftUpdateBean {
    /**
     * 下载地址
     */
    @SerializedName("downLoUrl")
    private String DownLoUrl;
    /**
     * 渠道号
     */
    @SerializedName("channelCode")
    private String ChannelCode;

    public String getDownLoUrl() {
        return DownLoUrl;
    }

    public void setDownLoUrl(String downLoUrl) {
        DownLoUrl = downLoUrl;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }
}
