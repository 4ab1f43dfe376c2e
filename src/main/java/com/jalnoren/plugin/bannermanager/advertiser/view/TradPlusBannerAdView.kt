/*
 * Wraps a TPBanner as an AdBanner, returning it as the view and freeing it on destroy.
 */
package com.jalnoren.plugin.bannermanager.advertiser.view

import android.view.View
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.tradplus.ads.open.banner.TPBanner

/**
 * @desc TradPlus 平台横幅广告
 */
class TradPlusBannerAdView(val tpBanner: TPBanner) : AdBanner {

    /**
     * 获取对应的广告视图
     * @desc 获取对应的广告视图
     * @return View 广告视图
     */
    override fun getAdView(): View {
        return tpBanner
    }


    override fun onDestroy() {
        // The TPBanner is freed before the interface's default onDestroy runs.
        tpBanner.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
