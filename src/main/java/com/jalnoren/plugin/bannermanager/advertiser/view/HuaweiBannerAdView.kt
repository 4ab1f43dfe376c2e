/*
 * Wraps a prepared BannerView as an AdBanner; its view is the banner itself and destroy also frees
 * it.
 */
package com.jalnoren.plugin.bannermanager.advertiser.view

import android.view.View
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.huawei.hms.ads.banner.BannerView

/**
 * 华为 Banner视图（实现 AdBanner）
 * - 通过 BannerView 实现视图展示
 */
class HuaweiBannerAdView(val bannerView: BannerView) : AdBanner {

    override fun getAdView(): View {
        return bannerView
    }


    /**
     * The interface default runs before the banner is freed.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerView.destroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
