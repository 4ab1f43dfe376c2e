package com.ralbetec.jalnoren.bbmarket.bean;

/**
 * Market server reply: status (1 = success, as for the dynamic-token reply), info (the error text
 * otherwise) and the data.
 */
public class BaseRespBean<T> {
    private int status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
