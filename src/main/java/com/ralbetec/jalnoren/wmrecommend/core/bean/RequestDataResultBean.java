/*
 * Same shape as ReportDataResultBean: Gson fills data from the JSON "data" key, and setData
 * replaces the reference without copying.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 请求接口 返回的数据结构
 *
 */
public class RequestDataResultBean extends BaseResultBean {

    @SerializedName("data")
    public ResultDataBean data;

    public ResultDataBean getData() {
        return data;
    }

    public void setData(ResultDataBean sResultData) {
        data = sResultData;
    }
}
