/*
 * Pairs an identifier with a data string, which Gson maps to the JSON keys identifier and data.
 * Both getters turn null into the empty string, so a missing key reads as an empty string rather
 * than null.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 数据库上报bean
 */
public class DBReportDataBean {


    @SerializedName(value = "identifier")
    public String identifier;
    @SerializedName(value = "data")
    public String data;

    public String getData() {
        return (data==null?"":data);
    }

    public String getIdentifier() {
        return (identifier==null?"":identifier);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
