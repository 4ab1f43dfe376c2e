package com.jalnoren.plugin.ninelogo.callback;

import android.content.Context;

import com.jalnoren.bean.ADMediaBean;

/**
 * Callbacks a wall view uses to request its ads and to report clicks, refresh requests,
 * impressions and downloads back to its host.
 */
public interface AdCallback {
    /**
     * 当广告被点击后回调
     */
    void onItemClick(Context context, ADMediaBean bean, int index);

    /**
     * 请求广告数据
     */
    void requestAds();

    /**
     * 请求新的广告数据
     */
    void onRefresh();

    /**
     * 当广告展示时回调
     */
    void onAdShow(ADMediaBean bean);

    /**
     * 当广告下载时回调
     */
    void onAdDownload(ADMediaBean bean);
}
