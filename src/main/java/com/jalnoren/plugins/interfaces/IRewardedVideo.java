/*
 * Rewarded-video ads: set up from a config list, played, with the list readable back and a check
 * on whether a video is playing.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe: 激励视频接口
 */
public interface IRewardedVideo {
    /**
     * 初始化激励视频广告
     *
     * @param list
     */
    void initRewardedVideoAd(List<AdConfigItemBean> list);

    /**
     * 播放激励视频广告
     */
    void playRewardedVideo();

    List<AdConfigItemBean> getRewardedVideoAdList();

    boolean isPlayRewardedVideo();
}
