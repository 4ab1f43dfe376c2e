/*
 * Gson maps a single configuration entry onto a code and value pair under the JSON keys configCode
 * and configValue. The constants give the code strings that callers look for, and both fields stay
 * null until set or deserialized.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigSettingInfo {


    /**
     * “THREAD_POOL_OPTIMIZE”：控制线程池优化
     * “BANNER_DISABLE_RETRY”：控制广告仓展示之后一定的时候，才可以继续请求广告
     * “INTERSTITIAL_RETRY_NUMBER”控制插屏的重试次数
     *
     */
    public static final String THREAD_POOL_OPTIMIZE = "ThreadPoolOptimize";
    /**
     * Code strings are kept exactly as written, in mixed styles (upper snake case, camel case and,
     * below, all lower case), so they match only when spelled and cased the same way.
     */
    public static final String BANNER_DISABLE_RETRY = "BANNER_DISABLE_RETRY";
    public static final String BANNER_INTERVAL_BY_DISABLE_AUTOREFRESH = "BannerIntervalByDisableAutoRefresh";
    public static final String INTERSTITIAL_RETRY_NUMBER = "INTERSTITIAL_RETRY_NUMBER";
    public static final String MATERIAL_COLLECT = "MaterialCollect";
    public static final String PDD_URL = "PddUrl";
    public static final String CSJ_DISABLE_MULTI_PROCESS = "CsjDisableMultiProcess";
    /**
     * ErrorInfo_Filter
     * 错误信息过滤规则
     */
    public static final String ERROR_INFO_FILTERS = "ErrorInfo_Filter";
    /**
     * Unlike the other codes, this one is all lower case.
     */
    public static final String ADX_API_ADBLOCK_SETTINGS = "adblocksettings";

    @SerializedName("configCode")
    private String configCode;
    @SerializedName("configValue")
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigCode(String aConfigCode) {
        this.configCode = aConfigCode;
    }

    public void setConfigValue(String aConfigValue) {
        this.configValue = aConfigValue;
    }
}
