package com.jalnoren.plugin.bannermanager.advertiser.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.base.BaseRetryBanner
import com.jalnoren.plugin.bannermanager.R
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Google AdMob 原生广告横幅（实现 AdBanner）
 * - 基于 NativeAd 自定义视图展示广告
 */
class AdmobUnifiedNativeBanner(
    context: Context,
    var unifiedNativeAd: NativeAd,
    var adUnitId: String
) : BaseRetryBanner(context), AdBanner {

    var nativeAdView: NativeAdView

    init {
        // The inflated layout must have a NativeAdView root with the ids read in populateAdView,
        // or the casts fail.
        nativeAdView = LayoutInflater.from(context).inflate(R.layout.plugin_banner_manager_layout_native_admob, null) as NativeAdView
        addView(nativeAdView)
        populateAdView(unifiedNativeAd, nativeAdView)
        // The ad passed in is already loaded, so the banner is marked loaded and its timer started
        // at once.
        setAdIsLoaded()
        // 开始定时器计时
        startLogic(true)
    }

    /**
     * 把 NativeAd 的内容映射到 NativeAdView 的子视图
     * - 根据 SDK 要求调用 setNativeAd(ad) 完成视图绑定
     */
    private fun populateAdView(ad: NativeAd, adView: NativeAdView) {
        val mediaView: MediaView = adView.findViewById(R.id.ad_media)
        // Asset views must be registered on the NativeAdView before setNativeAd, so clicks and
        // impressions are tracked on them.
        adView.mediaView = mediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).text = ad.headline
        adView.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        adView.mediaView.setMediaContent(ad.mediaContent)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (ad.advertiser == null) {
            // INVISIBLE keeps the missing asset's space so the layout does not shift.
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = ad.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        if (ad.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = ad.callToAction
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad)
    }

    /**
     * A reload fetches a new native ad into the same view instead of building a new banner.
     */
    override fun loadAd() {
        super.loadAd()
        // 加载广告数据
        loadNativeAd()
    }

    override fun getAdView(): View {
        return this
    }

    /**
     * 释放 NativeAd 与视图资源
     */
    override fun onDestroy() {
        // Both the current ad and the view are released; a replaced ad was already released in
        // onNativeAdLoaded.
        unifiedNativeAd?.destroy()
        nativeAdView.destroy()
    }

    /**
     * Banner 生命周期回调
     */
    override fun onPause() {
        super<BaseRetryBanner>.onPause()
    }

    override fun onResume() {
        super<BaseRetryBanner>.onResume()
    }


    private fun loadNativeAd() {
        try {
            val builder = AdLoader.Builder(App.get(), adUnitId).forNativeAd { unifiedNativeAd ->
                onNativeAdLoaded(this, unifiedNativeAd)
            }

            // Set ad options to enable custom video controls.
            val videoOptions = VideoOptions.Builder().build()

            val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .setMediaAspectRatio(3)  // 声明图片方向
                    .build()
            builder.apply {
                withNativeAdOptions(adOptions)
                withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // The failure is reported as "code_message" so both parts reach
                        // loadAdFail.
                        loadAdFail("${loadAdError.code}_${loadAdError.message}")
                    }
                }).build().loadAd(AdRequest.Builder().build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors thrown while building the request take the same failure path as a failed
            // load.
            loadAdFail("errorMsg")
        }
    }

    /**
     * The old ad is released before the new one is shown, then success is reported after the view
     * is filled.
     */
    private fun onNativeAdLoaded(banner: AdmobUnifiedNativeBanner, unifiedNativeAd: NativeAd) {
        // You must call destroy on old ads when you are done with them,
        // otherwise you will have a memory leak.
        banner.unifiedNativeAd?.destroy()
        banner.unifiedNativeAd = unifiedNativeAd
        populateAdView(unifiedNativeAd, banner.nativeAdView)
        banner.loadAdSuccess()
    }

}
