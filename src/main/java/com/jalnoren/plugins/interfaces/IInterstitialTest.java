/*
 * Exposes one getter that returns the ad config items as AdConfigItemBean entries.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe:插屏广告的调试接口：当前的广告配置列表
 */
public interface IInterstitialTest {
    List<AdConfigItemBean> getInterList();
}
