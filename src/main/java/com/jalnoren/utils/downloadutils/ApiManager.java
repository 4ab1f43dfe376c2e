/*
 * Forwards to the base service's network helpers for common and account domain addresses and for
 * the common Retrofit service factory. It keeps no state.
 */
package com.jalnoren.utils.downloadutils;

import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.baseservice.net.CommonApiManager;

/**
 * 接口地址：公共、账号域名由 BBNetWorkHelper 的域名配置给出
 */
public class ApiManager {

    /**
     * 公共域名下的接口地址，如 getCommonUrl("v4/get_force_update")
     */
    public static String getCommonUrl(String path) {
        return BBNetWorkHelper.getCommonUrl(path);
    }

    /**
     * 账号同步（订单同步）的域名
     */
    public static String getAccountSyncBaseUrl() {
        return BBNetWorkHelper.getAccountBaseUrl();
    }

    /**
     * 退订（订单）页面地址
     */
    public static String getRefundDomain() {
        // The refund page is the "refund" path under the account domain.
        return BBNetWorkHelper.getAccountUrl("refund");
    }

    /**
     * 公共域名的 Retrofit 接口
     */
    public static <T> T createCallService(Class<T> service) {
        // A new Retrofit interface is built by the common API manager's shared instance.
        return CommonApiManager.getInstance().create(service);
    }
}
