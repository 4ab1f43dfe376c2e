/*
 * Holds a server reply as Gson fills it from the JSON fields status, info and data, with data
 * typed by the caller's T; getInfo, getMsg and getMessage all read the one info field.
 */
package com.ralbetec.jalnoren.network;

import com.google.gson.annotations.SerializedName;

/**
 * The servers' common reply: {"status": "1", "info": "...", "data": ...}; status "1" is success.
 */
public class BaseResponse<T> {
    @SerializedName("status")
    private String status;
    @SerializedName("info")
    private String info;
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /** The server's message; the same text as getInfo. */
    public String getMsg() {
        return info;
    }

    public String getMessage() {
        return info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Compares against the literal "1", so a null or missing status, or any other text such as
     * "0", counts as failure.
     */
    public boolean isSuccess() {
        return "1".equals(status);
    }
}
