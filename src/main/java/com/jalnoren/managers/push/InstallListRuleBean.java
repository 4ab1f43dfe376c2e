/*
 * Gson model for a push rule tied to installed apps. It carries channel, device type and language,
 * and ruleType holds one of the RuleType strings, "1" or "2", which sets whether every package in
 * apkList or any single one must match. The JSON keys are the short names in the SerializedName
 * annotations.
 */
package com.jalnoren.managers.push;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * @describe 安装列表消息推送规则 bean
 */
public class InstallListRuleBean {

    /**
     * 渠道
     */
    @SerializedName("ach")
    public String channel;

    /**
     * 设备类型
     */
    @SerializedName("dvt")
    public String platform;

    /**
     * 语种
     */
    @SerializedName("dla")
    public String language;

    /**
     * 规则类型
     *
     * @see RuleType
     */
    @SerializedName("rul")
    public String ruleType;

    /**
     * 配置内容集合
     */
    @SerializedName("data")
    public List<ApkBean> apkList;


    /**
     * 适用类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleType {
        /**
         * 逻辑与，则表示下载的应用需要同时满足所有包名
         */
        String AND = "1";
        /**
         * 逻辑或，则表示下载的应用只要满足任意包名
         */
        String OR = "2";
    }

    /**
     * Apk 包名 bean
     */
    public static class ApkBean {
        /**
         * Has no SerializedName, so Gson maps it from the JSON key "apk".
         */
        public String apk;
    }
}
