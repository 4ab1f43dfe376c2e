/*
 * Loads one Google Mobile Ads ad each time show is called and hands it out as an AdBanner through
 * getBanner. show picks the native-ad path or the standard-banner path from the configured ad
 * format. Each path reports request, load, failure and click events to the inherited listener,
 * using the proxy tag and the ad unit id. bannerView is set only after the SDK reports success, so
 * getBanner returns null before the first load and after release. doLoad is empty, so loading
 * starts only from show.
 */
package com.jalnoren.plugin.bannermanager.providers

import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserPresenter
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy
import com.jalnoren.plugin.bannermanager.advertiser.view.AdmobBannerView
import com.jalnoren.plugin.bannermanager.advertiser.view.AdmobUnifiedNativeBanner
import com.jalnoren.utils.BBLogUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * 谷歌Banner实现
 */
class AdmobBannerProvider(proxy: AdvertiserProxy) : AdvertiserPresenter(proxy) {

    /**
     * Holds the wrapped ad after a successful load and is what getBanner returns; it is null
     * before any load and after release.
     */
    private var bannerView: AdBanner? = null

    override fun doLoad() {

    }

    override fun show() {
        // A format value of "5" selects the native-ad path; any other value falls back to the
        // standard banner.
        if(proxy.adConfigItem.adFormat == "5"){
            loadNativeAd()
        }else{
            loadBannerAd()
        }

    }

    private fun loadNativeAd(){
        val adUnitId = proxy.adConfigItem.adUnitId
        val tag = proxy.tag
        // onAdRequest fires before the loader is built, so the listener can see a request followed
        // by a failure from the catch block with no SDK callback in between.
        listener?.onAdRequest(tag, adUnitId)
        try {
            // The loader uses the application context, while the native view built on success uses
            // the activity App reports as current.
            val adLoader: AdLoader = AdLoader.Builder(App.get(), adUnitId)
                .forNativeAd { nativeAd ->
                    bannerView = AdmobUnifiedNativeBanner(App.get().curAct, nativeAd,proxy.adConfigItem.adUnitId)
                    // bannerView is assigned before onAdLoaded fires, so a listener that calls
                    // getBanner inside that callback already gets the new ad.
                    listener?.onAdLoaded(tag, adUnitId)
                }.apply {
                    val videoOptions = VideoOptions.Builder().build()
                    // The native options put the AdChoices icon at the top left, ask for portrait
                    // media and keep the default video options.
                    withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                            .setVideoOptions(videoOptions)
                            .build()
                    )
                    withAdListener(object : AdListener() {

                        override fun onAdClicked() {
                            listener?.onAdClicked(tag, adUnitId)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // The failure reason joins the error code and message with an
                            // underscore; for example, code 3 with message "No fill" becomes "3_No
                            // fill".
                            listener?.onAdFailedToLoad(tag, adUnitId, "${loadAdError.code}_${loadAdError.message}")
                        }
                    })
                }
                .build()
            val adRequestBuilder = AdRequest.Builder().build()
            adLoader.loadAd(adRequestBuilder)
        }catch (e:Exception){
            // Any exception thrown while building or starting the load is reported as a load
            // failure carrying the exception message, which may be null.
            e.printStackTrace()
            listener?.onAdFailedToLoad(tag, adUnitId, e.message)
        }
    }

    private fun loadBannerAd(){
        val adUnitId = proxy.adConfigItem.adUnitId
        val tag = proxy.tag
        listener?.onAdRequest(tag, adUnitId)
        val adView = AdView(App.get())
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = adUnitId
        // Blocking descendant focus keeps the banner's child views from taking focus away from the
        // surrounding screen.
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val adRequest = AdRequest.Builder().build()
        try {
            adView.adListener = object : AdListener() {
                // 加载结果只回调一次
                var handled = false
                override fun onAdImpression() {
                    super.onAdImpression()
                    BBLogUtil.e("BannerManager","Impression")
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The flag is shared by onAdLoaded and onAdFailedToLoad, so whichever arrives
                    // first wins; later load callbacks from the same AdView neither rewrap it nor
                    // notify again.
                    if (handled) return
                    handled = true
                    // The view is wrapped before the listener is told, so getBanner returns it
                    // inside onAdLoaded.
                    bannerView = AdmobBannerView(adView)
                    listener?.onAdLoaded(tag, adUnitId)
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    if (handled) return
                    handled = true
                    listener?.onAdFailedToLoad(tag, adUnitId, "${loadAdError.code}_${loadAdError.message}")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    // Opening the ad is reported to the listener as a click, since this listener
                    // has no onAdClicked override.
                    listener?.onAdClicked(tag, adUnitId)
                }
            }
            adView.loadAd(adRequest)
        }catch (e:Exception){
            e.printStackTrace()
            listener?.onAdFailedToLoad(tag, adUnitId, e.message)
        }
    }

    override fun release() {
        // Only the stored reference is cleared; nothing is destroyed here.
        bannerView = null
    }

    override fun getBanner(): AdBanner? {
        return bannerView
    }

}
