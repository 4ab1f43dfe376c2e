/*
 * Ad for when a game is shut down: checkShutdownAd tests a config item, preloadShutdownAd prepares
 * it and reports through a shutdown callback, isShutdownAdReady tells whether it is ready, and
 * getShutdownAdView returns it wrapped in an AdShutdownBean wired to an interstitial callback.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.bean.AdShutdownBean;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.interfaces.IShutdownAdCallback;

/**
 * Describe: 关闭游戏广告接口
 */
public interface IShutdownAd {
    boolean checkShutdownAd(AdConfigItemBean adConfigItemBean);

    AdShutdownBean getShutdownAdView(AdConfigItemBean adConfigItemBean, IInterstitialCallback callback);

    void preloadShutdownAd(AdConfigItemBean adConfigItemBean, IShutdownAdCallback callback);

    boolean isShutdownAdReady();
}
