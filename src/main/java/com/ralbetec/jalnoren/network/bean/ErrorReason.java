package com.ralbetec.jalnoren.network.bean;

/**
 * Why a request failed: a text to show the user and the technical message.
 */
public class ErrorReason {
    public String errorTip;
    public String errorMessage;

    public ErrorReason(String errorTip, String errorMessage) {
        this.errorTip = errorTip;
        this.errorMessage = errorMessage;
    }
}
