/*
 * Declares the banner ad contract. It takes a list of ad config items through initAd and produces
 * a banner view, possibly null, whose events go to an optional listener.
 */
package com.jalnoren.plugins.interfaces

import android.view.View

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener

/**
 * 描述：Banner 广告位
 */
interface IBannerManager {

    /**
     * 描述：创建 Banner 广告位
     */
    fun createBannerView(listener: BBAdListener?): View?

    /**
     * 初始化广告
     */
    fun initAd(adConfigItemList: List<AdConfigItemBean?>?)

    val isInternationalAdLoad: Boolean
}
