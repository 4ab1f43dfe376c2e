package com.jalnoren.plugins.interfaces;

import com.jalnoren.ad.BBADRewordVideoActionListener;
import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe:广告库支持展示rewardvideo
 */
public interface IAdSDKRewardVideo {
    /**
     * 加载激励视频
     *
     * @param list
     * @param usePreload true 使用已经预加载的，不重新加载
     */
    void loadRewardVideo(List<AdConfigItemBean> list, boolean usePreload);

    /**
     * 播放激励视频
     *
     * @param listener
     */
    void showRewardVideo(BBADRewordVideoActionListener listener);

    /**
     * @return 是否激励视频已加载
     */
    boolean isRewardVideoLoaded();

    /**
     * @return 是否在加载激励视频
     */
    boolean isRewardVideoLoadind();
}
