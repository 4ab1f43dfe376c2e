/*
 * Same shutdown-ad steps as IShutdownAd, except that getShutdownAdView returns a plain View and
 * takes the shutdown callback, and the ready check is named isShutdownAdRead.
 */
package com.jalnoren.plugins.interfaces;

import android.view.View;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IShutdownAdCallback;

/**
 * Describe: 关闭游戏广告接口
 */
public interface IShutdownAdPre {
    boolean isShutdownAdRead();

    boolean checkShutdownAd(AdConfigItemBean adConfigItemBean);

    View getShutdownAdView(AdConfigItemBean adConfigItemBean, IShutdownAdCallback callback);

    void preloadShutdownAd(AdConfigItemBean adConfigItemBean, IShutdownAdCallback callback);
}
