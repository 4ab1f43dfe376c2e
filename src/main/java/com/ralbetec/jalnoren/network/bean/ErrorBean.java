package com.ralbetec.jalnoren.network.bean;

/**
 * A failed reply: the server's status code, its message and the raw data it sent along.
 */
public class ErrorBean {
    private String code;
    private String message;
    private String data;

    public ErrorBean(String code, String message) {
        this(code, message, null);
    }

    public ErrorBean(String code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
