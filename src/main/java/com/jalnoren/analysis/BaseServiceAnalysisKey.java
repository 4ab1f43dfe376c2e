/*
 * Holds the constant event keys for analytics on the shared base-service screens: view count and
 * display time, account-center entry and subscription clicks, and the subscription entry. Callers
 * pass the keys as opaque strings and compare them as they are. The private constructor leaves
 * INSTANCE as the only object of this class.
 */
package com.jalnoren.analysis;

/**
 * 功能说明: base 服务通用区域埋点
 */
public final class BaseServiceAnalysisKey {

    public static final BaseServiceAnalysisKey INSTANCE = new BaseServiceAnalysisKey();

    //祝您天天开心界面展示次数
    public static final String VIEW_SHOW = "D539EAEBB_F825_4E0E_430D_15E66338F798";
    //祝您天天开心界面展示时长
    public static final String VIEW_SHOW_TIME = "J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD";
    //账号中心 模块  点击/入口展示次数
    public static final String ACCOUNT_MODULE = "L54CF8649_BD3C_031D_99E3_CCC27978B128";
    //账号中心  我的订阅 点击
    public static final String ACCOUNT_MY_SUBSCRIBE = "REAC889FF_B204_1F15_B127_D1C3C409EC1C";
    //账号中心  开通订阅 点击【隐藏】
    public static final String ACCOUNT_SUBSCRIBE_OPEN = "Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA";
    //账号中心  订阅商品详情 点击【隐藏】
    public static final String ACCOUNT_SUBSCRIBE_PRODUCT = "K8175DBEA_18B4_13FD_EB22_E79AAAE092E6";
    //订阅入口展示点击
    public static final String SUBSCRIBE_ENTRY = "P23425039_D8C7_2AA5_DB60_241C11303B0D";

    private BaseServiceAnalysisKey() {}
}
