/*
 * Shows a banner built from a list of ad configs under a banner type; removeBanner takes down the
 * banner of that type.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.ad.BannerConfig;
import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe:广告库支持展示banner
 */
public interface IAdSDKBanner {
    void showBanner(List<AdConfigItemBean> list, String bannerType, BannerConfig config);

    void removeBanner(String bannerType);
}
