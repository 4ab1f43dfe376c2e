/*
 * Retry loader for placement 21 that manages one BInterstitial. requestAd builds the ad and its
 * AdParam once and wires its callbacks. A successful load clears retries, a non-render failure
 * schedules a retry, and a render failure or a close notifies the InterstitialListener; a close
 * also restores the banner. show picks a renderer from the first native ad's own-picture type,
 * falling back to DefaultRenderer. It installs the renderer and skip view into the param before
 * showing. The retry schedule is cut to GlobalParam.interstitialRetryNumber.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.managers.StateManager
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.PluginAdBase
import com.jalnoren.plugin.adbase.base.AdRenderer
import com.jalnoren.plugin.adbase.base.AdRetryLoader
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.render.BannerAdRenderer
import com.jalnoren.plugin.adbase.interstitial.render.DefaultRenderer
import com.jalnoren.plugin.adbase.interstitial.render.ImageAdRenderer
import com.jalnoren.plugin.adbase.interstitial.render.PictureAdRenderer
import com.jalnoren.plugin.adbase.interstitial.render.WeMediaInterstitialRenderView
import com.jalnoren.plugin.adbase.widget.AdSkipView
import com.jalnoren.plugins.ad.AdController
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

/**
 * 描述：插屏广告
 */
class InterstitialLoader : AdRetryLoader<BInterstitial>(21) {

    private var listener: InterstitialListener? = null
    private var adParam: AdParam.Interstitial? = null
    private var renderer: AdRenderer? = null

    /**
     * Computed on first use and cached, so later changes to GlobalParam.interstitialRetryNumber
     * are not picked up.
     */
    private var limitedRetryDelays: List<Long>? = null

    override fun getAdType() = InterstitialAd.getAdType()

    override fun getRetryDelays(): List<Long> {
        if (limitedRetryDelays == null) {
            val retryDelays = super.getRetryDelays()
            // With interstitialRetryNumber 3 this gives the first three delays (15000, 30000,
            // 60000); any value above 10 keeps all ten.
            limitedRetryDelays = retryDelays.subList(0, Math.min(GlobalParam.interstitialRetryNumber, retryDelays.size))
        }
        return limitedRetryDelays!!
    }

    override fun requestAd() {
        log("request")
        StateManager.putState("appState", "InterstitialHelper.request()")
        // A request while the ad is on screen is ignored.
        if (getAd()?.isShowing == true) {
            return
        }

        // Without a current activity the request ends quietly and no retry is scheduled.
        val currentActivity = App.get().getCurrentActivity() ?: return
        //只有加载对象为空时才更新
        if (getAd() == null) {
            adParam = AdParam.Interstitial().apply {
                width = App.getScreenInfo().getScreenWidth()
                height = App.getScreenInfo().getScreenHeight()
                setPreLoadWeb(true)//预加载webview
                isPreLoadNextApiPriority = true//是否预加载下一个API设置的广告
                isPreLoadNext = true//预加载下一个api的相同类型(原生，插屏，激励视频)的广告
                isSelfLoadImage = true
                weMediaAdParam = NativeAdManager.getInstance().createInterstitialAdParam()
                nativeElementLimit = NativeElementLimit()
            }
            setAd(BInterstitial().apply {
                adParam?.let {
                    param = it
                }
                adPlacementId = getPlacementId()
                listener = object : BInterstitialListener {

                    override fun onShow(adInfo: BAdInfo?) {
                        log("onShow")
                    }

                    override fun onClose(adInfo: BAdInfo?) {
                        log("onClose")
                        StateManager.putState("appState", "InterstitialHelper.onClose")
                        // May be null after clearListener, in which case only the banner restore
                        // below runs.
                        this@InterstitialLoader.listener?.onFinish()
                        if (!TextUtils.isEmpty(InterstitialAd.getLastActivityName()) && !PluginAdBase.isWelcomePage()) {
                            InterstitialAd.log("AdManager.banner.showBanner:${InterstitialAd.getLastActivityName()}")
                            AdController.banner.showBanner(InterstitialAd.getLastActivityName())
                        } else {
                            InterstitialAd.log("BannerManager.curShowBannerActivityName is empty or in welcome page " + PluginAdBase.isWelcomePage())
                        }
                    }

                    override fun onClick(adInfo: BAdInfo?) {
                        log("onClick")
                        StateManager.putState("appState", "InterstitialHelper.onClick")
                        renderer?.onAdClick()
                    }

                    override fun onLoad(bAdInfo: BAdInfo?) {
                        log("onLoad")
                        // The counter resets on success, so a later run of failures starts again
                        // at the first delay.
                        cancelRetry()
                    }

                    override fun onFail(adError: AdError?) {
                        log("onFail")
                        // A null error takes the else branch: the caller is notified and no retry
                        // is scheduled.
                        if (adError != null && !adError.isRenderError()) {
                            log("onFail startDelayLoad")
                            StateManager.putState("appState", "InterstitialHelper.startDelayLoad")
                            //加载失败触发失败重试
                            scheduleRetry()
                        } else {
                            log("onFail onFinish,listener:${this@InterstitialLoader.listener}")
                            this@InterstitialLoader.listener?.onFinish()
                        }
                    }
                }
            })
        }
        getAd()?.load(currentActivity)
    }

    /**
     * 展示插屏广告
     *
     * @param activity 页面
     */
    fun show(activity: Activity, listener: InterstitialListener?) {
        log("show")
        // Stored so that onClose and onFail of the ad's listener can reach this caller.
        this.listener = listener
        var baseSkipView: IBaseSkipView = AdSkipView()

        // Local copy so the null check holds for the rest of the block.
        val adParam = adParam
        if (adParam != null) {
            val weMediaNativeAdList = getAd()?.getAvailableBAdInfo()?.getAdNativeList()
            val weMediaNativeAdInfo = weMediaNativeAdList?.firstOrNull()
            val type = weMediaNativeAdInfo?.getContent()?.getOwnPicType()

            // Reset so a renderer from an earlier show is not reused for a different ad.
            renderer = null
            if (type != null) {
                when (type) {
                    // Own-picture type 1 or 2 uses PictureAdRenderer, 3 uses BannerAdRenderer with
                    // an AdSkipView(38f), 4 uses ImageAdRenderer, and any other value or null
                    // falls to the default.
                    1, 2 -> {
                        renderer = PictureAdRenderer(getAd())
                    }

                    3 -> {
                        renderer = BannerAdRenderer(getAd())
                        baseSkipView = AdSkipView(38f)
                    }

                    4 -> {
                        renderer = ImageAdRenderer(getAd())
                    }
                }
            }

            if (renderer == null) {
                // The default path also replaces the skip view with a SkipView.
                baseSkipView = useDefaultRenderer()
            }

            adParam.defaultBaseNativeView = renderer
            adParam.baseSkipView = baseSkipView
            val weMediaBaseNativeViewMap = HashMap<AdProviderType, BaseNativeView>()
            // WEMEDIA ads always render with WeMediaInterstitialRenderView, whatever type was
            // picked above.
            weMediaBaseNativeViewMap[AdProviderType.WEMEDIA] = WeMediaInterstitialRenderView()
            adParam.baseNativeViewMap = weMediaBaseNativeViewMap
        }

        // Runs even when adParam is null, passing that null to setParam.
        getAd()?.setParam(adParam)
        getAd()?.show(activity)
    }

    private fun useDefaultRenderer(): IBaseSkipView {
        val skipView = SkipView()
        renderer = DefaultRenderer()
        return skipView
    }

    /**
     * 渲染的广告数据是否准备好了
     */
    fun isRendered() = renderer?.isRenderReady() == true

    override fun canDisplay(): Boolean {
        // A placement with no config cannot display.
        val placementConfig = AdConfigManager.getPlacementConfig(getPlacementId()) ?: return false
        //首次展示限制
        if (placementConfig.interstitialFirstTime > 0 &&
                System.currentTimeMillis() - AppActivateManager.INSTANCE.appLaunchTime < placementConfig.interstitialFirstTime) {
            // interstitialFirstTime is compared with milliseconds since app launch: with 60000 and
            // launch 20000 ago, display is blocked.
            log("不展示，当前处于首次展示限制时间内")
            return false
        }
        return true
    }

    override fun isCacheOnly(): Boolean {
        // Reports cache-only when WeMedia loaded and the other sources failed, as the ad itself
        // reports it.
        return getAd()?.isWeMediaSuccessAndOtherFail() == true
    }


    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        // The renderer gets lifecycle events after the ad, and only when one was set by show.
        renderer?.onActivityResume(activity)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        renderer?.onActivityPause(activity)
    }

    fun getRenderer(): AdRenderer? {
        return renderer
    }

    fun setRenderer(renderer: AdRenderer?) {
        this.renderer = renderer
    }

    /**------------------ 外部操作 ------------------*/
    /**
     * 是否是非混插广告
     */
    fun isNonHybridAd(): Boolean {
        val ad = getAd()
        val adInfo = ad?.getAvailableBAdInfo()
        val adUnit = adInfo?.getAdUnit()
        // True unless ad, ad info and unit all exist with hybrid type 0, so having no ad counts as
        // non-hybrid.
        return !(ad != null &&
                adInfo != null &&
                adUnit != null &&
                adUnit.getHybridType() == 0)
    }

    fun closeAd(activity: Activity) {
        log("close")
        getAd()?.close(activity)
    }

    fun clearListener() {
        listener = null
    }

}
