/*
 * Response holder whose JSON "data" object Gson maps onto a SilentDownloadData, next to the fields
 * inherited from BaseResultBean.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadResultBean extends BaseResultBean {

    @SerializedName("data")
    public SilentDownloadData data;

    public SilentDownloadData getData() {
        return data;
    }

    public void setData(SilentDownloadData data) {
        this.data = data;
    }
}
