/*
 * Gson-mapped envelope of a server reply: a result code and message plus a typed data payload,
 * with the older status and info fields kept but deprecated. Success is judged only from
 * resultCode and emptiness only from data, and subclasses can tighten the emptiness test.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.google.gson.annotations.SerializedName;

/**
 * Describe:网络请求返回类
 */
public class BBResponse<T> {
    /**
     * 请求结果 废弃
     */
    @Deprecated
    @SerializedName("status")
    private String status;

    /**
     * 请求信息 废弃
     */
    @Deprecated
    @SerializedName("info")
    private String info;

    /**
     * 请求code
     */
    @SerializedName("resultCode")
    private String resultCode;

    /**
     * 返回信息
     */
    @SerializedName("resultMessage")
    private String resultMessage;

    /**
     * 返回数据
     */
    @SerializedName("data")
    private T data;



    public T getData() {
        return data;
    }

    @Deprecated
    public String getInfo() {
        return info;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    @Deprecated
    public String getStatus() {
        return status;
    }

    /**
     * 数据不为null返回true
     */
    public boolean isNotEmpty(){
        return  data != null;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess(){
        // Only the exact string "0" counts as success, so a null code or any other code, including
        // "00", gives false. Calling equals on the literal keeps a null resultCode from throwing.
        return "0".equals(resultCode);
    }

    /**
     * 请求成功且返回数据不为null
     */
    public boolean isSuccessAndNotEmpty(){
        // isNotEmpty is overridable, so in BBListResponse an empty list also fails this test.
        return isSuccess() && isNotEmpty();
    }


    public void setData(T data) {
        this.data = data;
    }

    @Deprecated
    public void setInfo(String info) {
        this.info = info;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Deprecated
    public void setStatus(String status) {
        this.status = status;
    }
}
