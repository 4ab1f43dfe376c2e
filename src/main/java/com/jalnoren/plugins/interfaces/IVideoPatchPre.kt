/*
 * Declares the video patch ad contract. A caller preloads with a config item and callback, checks
 * readiness for that item, then fetches its view. Unlike the nullable inputs, the returned view is
 * non-null.
 */
package com.jalnoren.plugins.interfaces

import android.view.View

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IInterstitialCallback

/**
 * 描述：Video 贴片广告
 */
interface IVideoPatchPre {

    /**
     * 描述：预加载广告
     */
    fun preloadVideoPatchPre(adItemBean: AdConfigItemBean?, callback: IInterstitialCallback?)

    /**
     * 描述：检查广告是否可用
     */
    fun checkVideoPatchPre(adItemBean: AdConfigItemBean?): Boolean

    /**
     * 描述：获取广告
     */
    fun getVideoPatchPreAdView(
        adItemBean: AdConfigItemBean?,
        callback: IInterstitialCallback?
    ): View

    val isVideoPatchPreRead: Boolean
}
