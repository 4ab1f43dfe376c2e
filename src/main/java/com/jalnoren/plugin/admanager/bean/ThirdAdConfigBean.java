/*
 * Config model for third-party ads under the new-user key; getAdType splits the comma list once
 * and caches it, and getDelayTime converts minutes to milliseconds.
 */
package com.jalnoren.plugin.admanager.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 第三方广告配置bean
 */
public class ThirdAdConfigBean {
    public static final String CONFIG_KEY_NEW_USER = "matrix_Overseas_New_User_Ad_Config";

    /**
     * 类型
     */
    private int configType;
    /**
     * 延迟时间（分钟）
     */
    private int delayTime;
    /**
     * 广告类型，逗号分隔
     */
    private String adType;

    /**
     * 解析出来的原型
     */
    private List<String> adTypeList;

    /**
     * 获取类型
     */
    public List<String> getAdType() {
        if (adType == null || adType.isEmpty()) {
            return null;
        }
        if (adTypeList == null) {
            // Cached after the first call; split keeps inner empty entries and spaces but drops
            // trailing empties, so "a,,b," gives [a, , b].
            adTypeList = Arrays.asList(adType.split(","));
        }
        return adTypeList;
    }

    public int getConfigType() {
        return configType;
    }

    public Long getDelayTime() {
        // The long literals keep the product from int overflow; delayTime 5 gives 300000.
        return delayTime * 1000L * 60L;
    }
}
