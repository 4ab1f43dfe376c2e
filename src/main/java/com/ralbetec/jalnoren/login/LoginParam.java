/*
 * Per-login options that JalnoRenLogin hands to the chosen platform factory: a debug flag, a
 * xiaomiId value, whether WeChat QR-code login is used together with its SDK ticket, and a Shanyan
 * event callback. Built through a Builder; unlike LoginConfig, the two WeChat fields can still be
 * changed after build.
 */
package com.ralbetec.jalnoren.login;

/**
 * 输入参数
 */
public class LoginParam {
    private boolean debug;
    private String xiaomiId;

    //是否使用微信二维码登陆
    private boolean wechatQRCodeLogin;
    private String wechatSdkTicket;
    private ShanyanCallback.EventCallback eventCallback;


    private LoginParam(Builder builder) {
        debug = builder.debug;
        xiaomiId = builder.xiaomiId;
        wechatQRCodeLogin = builder.wechatQRCodeLogin;
        wechatSdkTicket = builder.wechatSdkTicket;
        eventCallback = builder.eventCallback;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getXiaomiId() {
        return xiaomiId;
    }

    public boolean isWechatQRCodeLogin() {
        return wechatQRCodeLogin;
    }

    /**
     * Mutable after build, so callers can switch QR-code login on an existing object without
     * rebuilding it.
     */
    public void setWechatQRCodeLogin(boolean wechatQRCodeLogin) {
        this.wechatQRCodeLogin = wechatQRCodeLogin;
    }

    public String getWechatSdkTicket() {
        return wechatSdkTicket;
    }

    /**
     * Replaces the ticket on this object; any other holder of the same object sees the new value.
     */
    public void setWechatSdkTicket(String wechatSdkTicket) {
        this.wechatSdkTicket = wechatSdkTicket;
    }

    public ShanyanCallback.EventCallback getEventCallback() {
        return eventCallback;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Booleans left unset default to false and references left unset default to null.
     */
    public static final class Builder {
        private boolean debug;
        private String xiaomiId;
        private boolean wechatQRCodeLogin;
        private String wechatSdkTicket;
        private ShanyanCallback.EventCallback eventCallback;

        private Builder() {
        }

        public Builder setDebug(boolean val) {
            debug = val;
            return this;
        }

        public Builder setXiaomiId(String val) {
            xiaomiId = val;
            return this;
        }

        public Builder setWechatQRCodeLogin(boolean val) {
            wechatQRCodeLogin = val;
            return this;
        }

        public Builder setWechatSdkTicket(String val) {
            wechatSdkTicket = val;
            return this;
        }

        public Builder setEventCallback(ShanyanCallback.EventCallback val) {
            eventCallback = val;
            return this;
        }


        /**
         * Each call yields a new LoginParam, so later changes to one built object do not affect
         * another.
         */
        public LoginParam build() {
            return new LoginParam(this);
        }
    }


}
