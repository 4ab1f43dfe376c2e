/*
 * Holds a parsed response: Gson maps the JSON "data" object onto a ResultDataBean, alongside the
 * fields inherited from BaseResultBean.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上报接口 返回的数据结构
 */
public class ReportDataResultBean extends BaseResultBean {

    @SerializedName("data")
    public ResultDataBean data;

    public ResultDataBean getData() {
        return data;
    }

    public void setData(ResultDataBean sReportData) {
        data = sReportData;
    }
}
