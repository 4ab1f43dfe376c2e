package com.jalnoren.utils.downloadutils;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

/**
 * Addresses of the account pages: the account domain's interfaces, and the VIP H5 pages (web pay,
 * VIP agreement, auto-renew agreement, benefits), each on the debug or release H5 host as
 * BBDomain picks it.
 */
public class DownloadUrls {

    private static final BBDomain VIP_H5_DOMAIN = new BBDomain.Builder()
            .setTitle("会员H5")
            .setDebugDomain("https://h5-test.kidsapp.example/vip/")
            .setReleaseDomain("https://h5.kidsapp.example/vip/")
            .build();

    /**
     * 账号域名下的接口地址，如 getAccountUrl("V2/Feedback/add")
     */
    public static String getAccountUrl(String path) {
        return BBNetWorkHelper.getAccountUrl(path);
    }

    /**
     * web 支付页面
     */
    public static String getUrl() {
        return VIP_H5_DOMAIN.getUrl() + "pay.html";
    }

    /**
     * 超级 VIP 协议
     */
    public static String getVipAgreementUrl() {
        return VIP_H5_DOMAIN.getUrl() + "agreement.html";
    }

    /**
     * 自动续费协议
     */
    public static String getAutoRenewAgreementUrl() {
        return VIP_H5_DOMAIN.getUrl() + "auto_renew.html";
    }

    /**
     * 权益详情
     */
    public static String getBenefitsDetailUrl() {
        return VIP_H5_DOMAIN.getUrl() + "benefits.html";
    }
}
