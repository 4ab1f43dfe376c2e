package com.jalnoren.plugins.interfaces;

import android.view.ViewGroup;

import com.jalnoren.ad.BBADSplashActionListener;
import com.jalnoren.ad.IADPollingRequestListener;
import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe:广告库支持开屏
 */
public interface IAdSDKSplash {
    /**
     * 尝试加载开屏
     *
     * @param adConfigItemList
     */
    void loadSplash(List<AdConfigItemBean> adConfigItemList, IADPollingRequestListener listener);

    /**
     * 展示开屏广告
     *
     * @param container
     * @param listener
     */
    void showSplash(ViewGroup container, BBADSplashActionListener listener);

    /**
     * 是否启动开屏视屏加载完成
     *
     * @return
     */
    boolean isSplashLoaded();
}
