/*
 * Module names used by the feature getters in BB and for registration. It extends BaseConstant, so
 * every base name is also reachable as Constant.X.
 */
package com.ralbetec.android.base;

public class Constant extends BaseConstant {

    public static final String MODULE_MVP = "mvp"; // MVP

    public static final String MODULE_CONFIG = "config"; // 全局配置

    /**
     * Hides BaseConstant.MODULE_BASE with the same value, so the two compare equal where
     * BBModuleManager mixes them.
     */
    public static final String MODULE_BASE = "base"; // 基础模块
    public static final String MODULE_DEVICE = "device";
    public static final String MODULE_DEVICEAAR = "deviceaar";

    public static final String MODULE_ANALYSIS_AIOLOS = "analysis_aiolos";
    public static final String MODULE_ANALYSIS_UMENG = "analysis_umeng";
    public static final String MODULE_ANALYSIS_SHARJAH = "analysis_sharjah";
    public static final String MODULE_ANALYSIS_GROWINGIO = "analysis_growingio";
    public static final String MODULE_SHARE = "share";
    public static final String MODULE_PAY_BASE = "pay_base";
    public static final String MODULE_PAY_ALI = "pay_ali";
    public static final String MODULE_PAY_MI = "pay_mi";
    public static final String MODULE_PAY_HUAWEI = "pay_huawei";
    public static final String MODULE_PAY_WX = "pay_wx";
    public static final String MODULE_ACCOUNT_BASE = "account_base";
    public static final String MODULE_ACCOUNT_STORY = "account_story";
    public static final String MODULE_ACCOUNT_SONG = "account_song";
    public static final String MODULE_ACCOUNT_SHANYAN = "account_shanyan";

    /**
     * Also hides BaseConstant.MODULE_NETWORK with the same string.
     */
    public static final String MODULE_NETWORK = "network";       // 网络
    public static final String MODULE_NETWORK_CHANGE = "network_change";       // 网络状态改变监听
    public static final String MODULE_VIDEO = "video";       // 播放器
    public static final String MODULE_DOWNLOAD = "download"; // 下载
    public static final String MODULE_NAVIGATION = "navigation"; // 导航管理
    public static final String MODULE_BROWSER = "browser"; // 浏览器管理
    public static final String MODULE_PRIVACY = "privacy";//隐私
    public static final String MODULE_BUGLY = "bugly";//bugly
    public static final String MODULE_DOMAIN = "domain";//域名
    public static final String MODULE_APP_DETAIL = "app_detail";//应用详情
    public static final String MODULE_APP_MANAGER = "app_manager";//应用管理


    /**
     * The implicit super() already throws in BaseConstant; being private also blocks construction
     * from outside.
     */
    private Constant() {
        throw new UnsupportedOperationException("can't instantiate ...");
    }
}
