/*
 * Static wrappers that send shop analytics events to AnalysisManager.recordEvent, each pairing one
 * fixed event key from this class with the caller's arguments. Nothing is stored between calls, so
 * the methods can be called in any order and from any place. The keys are public, static and not
 * final, so reassigning one changes the key that every later call of its method sends.
 */
package com.ralbetec.jalnoren.eshop.manager;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

public class EshopAioManager {

    /**
     * The keys are opaque strings passed on exactly as written; editing one changes the event name
     * recorded for that action.
     */
    public static String KEY_REQUEST_DATA = "NB8A693AE_398E_9E21_82C4_72FCD47125C1";//请求 接口
    public static String KEY_EXPO_HOME = "VD4C24ED1_589E_99FC_4795_C439115D4FBF";//曝光 首页
    public static String KEY_ITEM_CLICK = "Q68199198_8ABA_E724_48CF_31295F79491D";//点击 列表
    public static String KEY_ITEM_CLICK_FEED_BACK = "F7F0EDE7A_61FE_CC40_0CBF_63188C5CA9E7";//点击 反馈
    public static String KEY_PAY_SUCCESS = "GB6E37DD0_7034_B65B_ADF3_9D9FBEF93CE0";//支付 成功
    public static String KEY_PAY_FAIL = "ICF37EEBE_2222_9397_1150_3662E52D6F94";//支付 失败
    public static String KEY_DETAIL_SHOW = "D474CBB91_88EC_F0DA_CEAF_3EA5E1FEC071";//详情页 曝光
    public static String KEY_DETAIL_CLICK = "J523852AF_304F_13DF_5EB5_7E742E7E86CB";//详情页 点击
    public static String KEY_IMAGE_REQUEST = "D97F99F36_E4F4_E550_12D2_0FC5FD0BDF3B";//首页图标 请求
    public static String KEY_IMAGE_LOAD = "OB7A17D22_4600_9786_E3FF_194209D2A411";//首页图标 加载
    public static String KEY_BOTTOM_BANNER_SHOW = "V0A4B5F43_9D11_5E55_8064_57A4E51CF9D3";//底部banner 曝光
    public static String KEY_BOTTOM_BANNER_CLICK = "XCECFC69F_EB5E_BF32_11E9_8327ACFECB13";//底部banner 点击


    //记录接口请求
    public static void recordRequest(String code, String params) {
        // The arguments follow the key in the order they were passed, code first and then params.
        AnalysisManager.recordEvent(KEY_REQUEST_DATA, code, params);
    }

    //记录首页曝光
    public static void recordHomePageExpo(String packageName) {
        AnalysisManager.recordEvent(KEY_EXPO_HOME, packageName);
    }

    //记录item点击
    public static void recordHomeItemClick(String uid, String name) {
        AnalysisManager.recordEvent(KEY_ITEM_CLICK, uid, name);
    }

    //记录item点击反馈
    public static void recordHomeItemClickFeedback(String uid, String name) {
        // When uid is null, name takes its place, so (null, "Shoes") records ("Shoes", "Shoes"); a
        // non-null uid is sent unchanged.
        AnalysisManager.recordEvent(KEY_ITEM_CLICK_FEED_BACK, uid == null ? name : uid, name);
    }

    //记录支付成功日志
    public static void recordPaySuccess(String orderNo) {
        AnalysisManager.recordEvent(KEY_PAY_SUCCESS, orderNo);
    }

    //记录支付失败日志
    public static void recordPayFail(String orderNo) {
        AnalysisManager.recordEvent(KEY_PAY_FAIL, orderNo);
    }

    //记录详情页曝光
    public static void recordDetailShow(String uid) {
        AnalysisManager.recordEvent(KEY_DETAIL_SHOW, uid);
    }

    //记录详情页按钮点击
    public static void recordBtnClick(String uid, String name) {
        AnalysisManager.recordEvent(KEY_DETAIL_CLICK, uid, name);
    }

    //记录首页图标显示请求
    public static void recordHomeImageRequest() {
        // Only the key is recorded, with no extra arguments.
        AnalysisManager.recordEvent(KEY_IMAGE_REQUEST);
    }

    //记录首页图标加载日志
    public static void recordImageLoad(boolean isSuccess, String url) {
        // The boolean becomes one of two fixed labels, success or failure, sent before the url.
        AnalysisManager.recordEvent(KEY_IMAGE_LOAD, isSuccess ? "成功" : "失败", url);
    }

    //记录底部banner曝光事件
    public static void recordBottomBannerShow(String uid, String name) {
        AnalysisManager.recordEvent(KEY_BOTTOM_BANNER_SHOW, uid, name);
    }

    //记录底部banner点击事件
    public static void recordBottomBannerClick(String uid, String name) {
        // The same uid-then-name order as the show event, so the two events carry matching
        // arguments.
        AnalysisManager.recordEvent(KEY_BOTTOM_BANNER_CLICK, uid, name);
    }

}
