/*
 * Holds the app credentials and callbacks that each platform factory receives through init. It has
 * no setters, so values come only from a Builder. newBuilder() starts the Builder empty, while
 * newBuilder(copy) seeds it from an existing config so one field can change without losing the
 * others. build() copies the builder's fields into a new LoginConfig.
 */
package com.ralbetec.jalnoren.login;

/**
 * 描述：LoginConfig
 */
public class LoginConfig {
    /**
     * Any field stays null when its setter is never called; nothing here checks for missing
     * values.
     */
    private String oppoAppSecret;
    private String vivoAppId;
    private String xiaomiAppId;
    private String xiaomiAppKey;
    private String wechatAppId;
    private String shanyanAppId;
    private String xiaoduBotId;
    private String xiaoduSignKey;
    private ShanyanCallback.InitCallback initCallback;
    private IDuerOSAnalyticsCallback duerOSAnalyticsCallback;

    /**
     * Copies each builder field, so later setter calls on the same builder do not change a config
     * already built.
     */
    private LoginConfig(Builder builder) {
        oppoAppSecret = builder.oppoAppSecret;
        vivoAppId = builder.vivoAppId;
        xiaomiAppId = builder.xiaomiAppId;
        xiaomiAppKey = builder.xiaomiAppKey;
        wechatAppId = builder.wechatAppId;
        shanyanAppId = builder.shanyanAppId;
        initCallback = builder.initCallback;
        duerOSAnalyticsCallback = builder.duerOSAnalyticsCallback;
        xiaoduBotId = builder.xiaoduBotId;
        xiaoduSignKey = builder.xiaoduSignKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads most fields through getters and the two xiaodu fields directly, with the same result;
     * a null copy throws NullPointerException.
     */
    public static Builder newBuilder(LoginConfig copy) {
        Builder builder = new Builder();
        builder.oppoAppSecret = copy.getOppoAppSecret();
        builder.vivoAppId = copy.getVivoAppId();
        builder.xiaomiAppId = copy.getXiaomiAppId();
        builder.xiaomiAppKey = copy.getXiaomiAppKey();
        builder.wechatAppId = copy.getWechatAppId();
        builder.shanyanAppId = copy.getShanyanAppId();
        builder.initCallback = copy.getInitCallback();
        builder.duerOSAnalyticsCallback = copy.getDuerOSAnalyticsCallback();
        builder.xiaoduBotId = copy.xiaoduBotId;
        builder.xiaoduSignKey = copy.xiaoduSignKey;
        return builder;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getShanyanAppId() {
        return shanyanAppId;
    }

    public IDuerOSAnalyticsCallback getDuerOSAnalyticsCallback() {
        return duerOSAnalyticsCallback;
    }

    public ShanyanCallback.InitCallback getInitCallback() {
        return initCallback;
    }

    public String getXiaoduBotId() {
        return xiaoduBotId;
    }

    public String getXiaoduSignKey() {
        return xiaoduSignKey;
    }

    /**
     * Each setter overwrites the earlier value and returns the builder for chaining, so build can
     * be called several times and each call yields an independent config that shares the same
     * callback objects.
     */
    public static final class Builder {
        private String oppoAppSecret;
        private String vivoAppId;
        private String xiaomiAppId;
        private String xiaomiAppKey;
        private String wechatAppId;
        private String shanyanAppId;
        private String xiaoduBotId;
        private String xiaoduSignKey;
        private ShanyanCallback.InitCallback initCallback;
        private IDuerOSAnalyticsCallback duerOSAnalyticsCallback;

        /**
         * Private, so builders are obtained only through newBuilder.
         */
        private Builder() {
        }

        public Builder setOppoAppSecret(String val) {
            oppoAppSecret = val;
            return this;
        }

        public Builder setVivoAppId(String val) {
            vivoAppId = val;
            return this;
        }

        public Builder setXiaomiAppId(String val) {
            xiaomiAppId = val;
            return this;
        }

        public Builder setXiaomiAppKey(String val) {
            xiaomiAppKey = val;
            return this;
        }

        public Builder setWechatAppId(String val) {
            wechatAppId = val;
            return this;
        }

        public Builder setShanyanAppId(String val) {
            shanyanAppId = val;
            return this;
        }

        public Builder setInitCallback(ShanyanCallback.InitCallback val) {
            initCallback = val;
            return this;
        }

        public Builder setXiaoduBotId(String val) {
            xiaoduBotId = val;
            return this;
        }

        public Builder setXiaoduSignKey(String val) {
            xiaoduSignKey = val;
            return this;
        }

        /**
         * The callback object is stored by reference, not copied.
         */
        public Builder setDuerOSAnalyticsCallback(IDuerOSAnalyticsCallback callback) {
            this.duerOSAnalyticsCallback = callback;
            return this;
        }

        public LoginConfig build() {
            return new LoginConfig(this);
        }
    }
}
