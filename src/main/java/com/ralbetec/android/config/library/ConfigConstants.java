/*
 * Holds the fixed values of the cloud config library: base addresses for debug and release builds,
 * the module's version number, a storage folder name, and string keys for locally kept data. The
 * keys cover the config itself, the package info, the config data process records, and reminder
 * state for software updates, market comment prompts and gray releases. All members are public
 * static final literals, so other classes read them directly and the compiler copies the values
 * into each user, which must be rebuilt after a change.
 */
package com.ralbetec.android.config.library;

/**
 * Changing a key string moves where data is read and written, so anything saved under the old key
 * is no longer found. Two keys given the same value would read and write the same stored entry.
 */
public class ConfigConstants {
    /**
     * 调试环境域名
     */
    public static final String DEBUG_BASE_URL = "https://config-dev.example/";
    /**
     * 上线环境域名
     */
    public static final String RELEASE_BASE_URL = "https://config.example/";
    /**
     * 云配置的版本号
     */
    public static final int MODULE_VERSION = 10000;
    /**
     * 配置信息存储文件夹名字
     */
    public static final String SP_APPCONFIG = "appGlobalConfig";
    /**
     * 存储的基本包信息：SP_BASICPACKAGEINFOBEAN
     */
    public static final String SP_BASICPACKAGEINFOBEAN = "basicPackageInfoBean";
    /**
     * 存储的全局配置的个人的信息
     */
    public static final String SP_GLOBAL_CONFIG = "global_config";
    /**
     * 保存配置信息的时候的实体类
     */
    public static final String SP_KEY_APP_CONFIG = "app_config_bean";

    /**
     * 版本号
     */
    public static final String APP_VERSION_CODE = "app_version_code";
    /**
     * 存储配置在本地是否显示，或者概率显示
     */
    public static final String SP_KEY_APP_CONFIG_DATA_PROCESS = "app_config_data_process";

    /**
     * sp    软件更新      是否提醒
     */
    public static final String SP_KEY_SOFT_UPDATE_ISREMIND = "SoftUpdateIsRemind";
    /**
     * sp    软件更新      提醒的版本号
     */
    public static final String SP_KEY_SOFT_UPDATE_REMIND_VER = "SoftUpdateRemindVer";

    /**
     * sp   再次询问      提醒版本号
     */
    public static final String SP_KEY_MARKET_COMMENT_REMIND_VER = "marketCommentRemindVer";
    /**
     * sp   再次询问      提醒次数
     */
    public static final String SP_KEY_MARKET_COMMENT_REMIND_TIMES = "marketCommentRemindTimes";
    /**
     * sp   再次询问      是否继续提醒
     */
    public static final String SP_KEY_MARKET_COMMENT_ISREMIND = "marketCommentIsRemind";
    /**
     * sp   评论      当前的次数是否提醒
     */
    public static final String SP_KEY_MARKET_COMMENT_REMIND_THIS_TIME = "marketCommentRemindThisTime";

    /**
     * sp   灰度升级     是否提醒
     */
    public static final String SP_KEY_GRAY_RELEASE_ISREMIND = "grayReleaseIsRemind";
    /**
     * sp   灰度升级       提醒的版本号
     */
    public static final String SP_KEY_GRAY_RELEASE_REMIND_VER = "grayReleaseRemindVer";
    /**
     * sp   灰度升级       提醒的次数
     */
    public static final String SP_KEY_GRAY_RELEASE_REMIND_TIMES = "grayReleaseRemindTimes";
    /**
     * sp   灰度升级       提醒的百分比
     */
    public static final String SP_KEY_GRAY_RELEASE_PERCENT = "grayReleasePercent";
    /**
     * sp   灰度升级       提醒的百分比的值
     */
    public static final String SP_KEY_GRAY_RELEASE_PERCENT_VALUE = "grayReleasePercentValue";
}
