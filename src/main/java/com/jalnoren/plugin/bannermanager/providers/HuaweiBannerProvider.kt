/*
 * Loads a Huawei ads banner into one BannerView that is created lazily and reused across show
 * calls. Each show sets the unit id, size and a new listener on that view and resets the handled
 * flag, so only the first result of each load is reported. release changes the view's refresh
 * setting and drops the wrapper but keeps the BannerView for the next show.
 */
package com.jalnoren.plugin.bannermanager.providers

import com.jalnoren.app.App
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserPresenter
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy
import com.jalnoren.plugin.bannermanager.advertiser.view.HuaweiBannerAdView
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView

/**
 * 华为Banner实现
 */
class HuaweiBannerProvider(proxy: AdvertiserProxy) : AdvertiserPresenter(proxy) {

    /**
     * Created on the first show and kept for the provider's lifetime, so repeated show calls load
     * into the same view.
     */
    private var banner: BannerView? = null

    private var bannerView: HuaweiBannerAdView? = null

    // 加载结果只回调一次
    private var handled = false

    override fun doLoad() {

    }

    override fun show() {
        val adUnitId = proxy.adConfigItem.adUnitId
        val tag = proxy.tag
        if (banner == null) {
            banner = BannerView(App.get())
        }
        handled = false
        banner?.let {
            it.adId = adUnitId
            // Every load uses the fixed 360x57 banner size.
            it.bannerAdSize = BannerAdSize.BANNER_SIZE_360_57
            it.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked(tag, adUnitId)
                }

                override fun onAdFailed(p0: Int) {
                    super.onAdFailed(p0)
                    if (handled) return
                    handled = true
                    listener?.onAdFailedToLoad(tag, adUnitId, p0.toString())
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (handled) return
                    handled = true
                    // Here the listener is told before bannerView is assigned, so a getBanner call
                    // made synchronously inside onAdLoaded still returns the previous value, which
                    // is null after release.
                    listener?.onAdLoaded(tag, adUnitId)
                    bannerView = HuaweiBannerAdView(it)
                }
            }
            it.loadAd(AdParam.Builder().build())
            // onAdRequest is sent only after the load has been started.
            listener?.onAdRequest(tag, adUnitId)
        }
    }

    override fun release() {
        // Sets the underlying view's refresh value to 60 before the wrapper is dropped; the
        // BannerView itself stays in banner for reuse.
        bannerView?.bannerView?.setBannerRefresh(60L)
        bannerView = null
    }

    override fun getBanner(): AdBanner? {
        return bannerView
    }

}
