/*
 * Loads a TradPlus banner by creating a new TPBanner on every show call and wraps it as an
 * AdBanner once loading succeeds. The listener reports failures, clicks and loads to the inherited
 * listener, using the proxy tag and the ad unit id. When the user closes the ad, every banner is
 * removed through AdManagerPao. release only drops the stored wrapper.
 */
package com.jalnoren.plugin.bannermanager.providers

import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserPresenter
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy
import com.jalnoren.plugin.bannermanager.advertiser.view.TradPlusBannerAdView
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.utils.BBLogUtil
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

/**
 * TradPlus Banner实现
 */
class TradPlusBannerProvider(proxy: AdvertiserProxy) : AdvertiserPresenter(proxy) {

    private var bannerView: AdBanner? = null

    override fun doLoad() {

    }

    override fun show() {
        val tag = proxy.tag
        // A fresh TPBanner is created on each call, and the previous wrapper is replaced only when
        // the new load succeeds.
        val tpBanner = TPBanner(App.get())
        tpBanner.setAutoDestroy(true)
        tpBanner.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val adUnitId = proxy.adConfigItem.adUnitId
        tpBanner.setAdListener(object : BannerAdListener() {
            override fun onAdClosed(p0: TPAdInfo?) {
                super.onAdClosed(p0)
                // Closing this ad removes every banner through AdManagerPao, not just this one.
                AdManagerPao.forceRemoveAllBanner()
            }
            override fun onAdImpression(p0: TPAdInfo?) {
                super.onAdImpression(p0)
                BBLogUtil.e("BannerManager","onAdImpression")
            }
            override fun onAdLoadFailed(p0: TPAdError?) {
                super.onAdLoadFailed(p0)
                // A failed banner is destroyed before the failure is reported, so it is never
                // wrapped. The reason joins errorCode and errorMsg, and a null error gives
                // "null_null".
                tpBanner.onDestroy()
                listener?.onAdFailedToLoad(tag, adUnitId, "${p0?.errorCode}_${p0?.errorMsg}")
            }
            override fun onAdClicked(p0: TPAdInfo?) {
                super.onAdClicked(p0)
                listener?.onAdClicked(tag, adUnitId)
            }
            override fun onAdLoaded(p0: TPAdInfo?) {
                super.onAdLoaded(p0)
                // The banner is wrapped before the listener is told, so getBanner returns it
                // inside onAdLoaded.
                bannerView = TradPlusBannerAdView(tpBanner)
                listener?.onAdLoaded(tag, adUnitId)
            }
        })
        // The unit id is passed straight to loadAd rather than being set on the view beforehand.
        tpBanner.loadAd(adUnitId)
    }

    override fun release() {
        // Clears only the wrapper reference and leaves destroying the TPBanner to the SDK's
        // auto-destroy setting.
        bannerView = null
    }

    override fun getBanner(): AdBanner? {
        return bannerView
    }

}
