package com.jalnoren.listeners;

/**
 * 广告监听
 * Ad listen
 */
public interface BBAdListener {

    /**
     * Called before loading; from and pageName identify the slot and are repeated in every later
     * event for matching.
     */
    void onAdRequest(String from, String pageName);

    /**
     * 广告加载失败
     * Ad load fail
     */
    void onAdFailedToLoad(String from, String pageName, String msg);

    /**
     * 广告加载成功
     * Ad load success
     */
    void onAdLoaded(String from, String pageName);

    /**
     * 广告点击
     * Ad click
     */
    void onAdClicked(String from, String pageName);

    /**
     * 广告关闭
     * 包括关闭、播放完成、奖励发放的情况下都会触发，需要监听此回调处理奖励问题
     * Close the advertisement
     * Will be triggered when the advertisement is closed, played, and awarded, need to listen for this callback to handle the reward issue
     */
    void onAdClose(String from, String pageName);

    /**
     * 广告调起外部类
     * Advertising invocation external class
     */
    void onAdExplore(String umType, String pageName, String currName);
}
