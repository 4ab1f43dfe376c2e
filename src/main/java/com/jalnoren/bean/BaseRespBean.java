package com.jalnoren.bean;

/**
 * A server reply: status ("1" = success), info (the error text otherwise) and the data.
 */
public class BaseRespBean<T> {
    private String status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return "1".equals(status);
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
