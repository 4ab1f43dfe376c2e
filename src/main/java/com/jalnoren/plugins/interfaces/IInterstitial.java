package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe:插屏广告管理类
 */
public interface IInterstitial extends INative, IInterstitialTest {
    /**
     * 初始化接口
     * @param adOutlets_sourceType     互斥标识
     * @param list
     */
    void initInterstitialAd(int adOutlets_sourceType,List<AdConfigItemBean> list,boolean autoRefresh);

}
