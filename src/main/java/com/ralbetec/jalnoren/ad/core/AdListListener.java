/*
 * Callback contract for observers of a list of ad config items, with one method per kind of list
 * change, each carrying the affected items, plus one for an error message and one for a close
 * event. A merge delivers both the old and the new list.
 */
package com.ralbetec.jalnoren.ad.core;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * 广告列表监听器
 */
public interface AdListListener {
    /**
     * 设置广告列表
     */
    void onAdListSet(List<AdConfigItemBean> adBeans);

    /**
     * 合并广告列表
     */
    void onAdListMerged(List<AdConfigItemBean> oldAds, List<AdConfigItemBean> newAds);

    /**
     * 移除广告列表
     */
    void onAdListRemoved(List<AdConfigItemBean> removedAds);
    /**
     * 新增广告列表
     */
    void onAdListAdded(List<AdConfigItemBean> adBeans);
    /**
     * 刷新广告列表
     */
    void onAdListRefreshed(List<AdConfigItemBean> adBeans);

    void onAdListReady(List<AdConfigItemBean> adBeans);

    /**
     * 广告列表变化
     */
    void onAdListChanged(List<AdConfigItemBean> newAds);

    void onAdListUpdated(List<AdConfigItemBean> newAds);

    /**
     * 广告异常
     */
    void onAdError(String errorMessage);

    /**
     * 广告关闭
     */
    void onAdClosed();
}
