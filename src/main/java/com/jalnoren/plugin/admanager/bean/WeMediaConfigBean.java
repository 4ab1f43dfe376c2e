/*
 * Config model for self-media referral settings; the media type comma list is split once and
 * cached, and the delay is stored in minutes but returned in milliseconds.
 */
package com.jalnoren.plugin.admanager.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 自媒体引流配置文件
 */
public class WeMediaConfigBean {

    /**
     * 推荐广告全量配置
     */
    public static final String CONFIG_KEY_RECOMMEND_CONFIG = "matrix_Overseas_Recommend_Config";


    public static final String CONFIG_KEY_WELCOME_RE_TYPE = "welcomeReType";



    //用户类型
    private int userType;

    //配置类型
    private int configType;

    //配置的多种媒体类型，逗号分隔
    private String mediaType;

    //总时间(分钟为单位)
    private int delayTime;

    private List<String> adTypeList;

    /**
     * 获取多种媒体类型
     */

    public List<String> getMediaType() {
        if (mediaType == null || mediaType.isEmpty()) {
            return null;
        }
        if (adTypeList == null) {
            // Entries are not trimmed: "x, y" gives [x, " y"].
            adTypeList = Arrays.asList(mediaType.split(","));
        }
        return adTypeList;
    }

    public int getConfigType() {
        return configType;
    }

    public long getDelayTime() {
        // Long arithmetic avoids int overflow; delayTime 2 gives 120000.
        return delayTime * 1000L * 60L;
    }
    public int getUserType(){
        return userType;
    }
}
