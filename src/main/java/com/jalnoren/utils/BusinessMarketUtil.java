package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.bean.OpenAppBean;

/**
 * 业务上的应用市场操作：是否有市场、打开应用（未安装时到市场）、打开市场
 */
public class BusinessMarketUtil {

    /**
     * 是否有可打开 market:// 的应用市场
     */
    public static boolean checkDownloadMarket() {
        return com.ralbetec.jalnoren.bbmarket.util.MarketUtil.hasAnyMarketInstalled();
    }

    public static void openApp(String appKey) {
        openApp(new OpenAppBean(appKey));
    }

    /**
     * 已安装时打开应用，否则到市场详情页（没有市场而有链接时打开链接）
     */
    public static void openApp(OpenAppBean openAppBean) {
        MarketUtil.openRecommendApp(openAppBean);
    }

    /**
     * 到市场详情页（没有市场时提示）
     */
    public static void openMarketOrTip(OpenAppBean openAppBean) {
        if (openAppBean == null || TextUtils.isEmpty(openAppBean.appKey)) {
            return;
        }
        com.ralbetec.jalnoren.bbmarket.util.MarketUtil.openOtherMarket(openAppBean.appKey);
    }
}
