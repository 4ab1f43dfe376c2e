/*
 * Manages one banner ad placement. It builds a BBanner once, with size parameters for each ad
 * provider, passes its callbacks on to a listener supplied by the caller, and carries out the
 * game's show, hide and remove requests. A one-second RxJava timer counts up to the placement's
 * refresh interval, then closes the banner and loads it again. The onLoad and onFail callbacks
 * restart that timer. The lifecycle callbacks pause both the timer and the ad. viewExploreTime and
 * adShowTime mark when display was allowed and when a loaded ad became visible. sendShowTimeEvent
 * turns them into whole-second durations and clears them. The caller has to call showBanner or
 * reDisplayBannerView first, because show returns early unless showView is set.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.banner.renderview.BannerANativeRenderView
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.util.LayoutUtil
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

open class BannerProvider(placementId: Int) : BaseProvider<BBanner>(placementId) {

    private var mAdParam: AdParam.Banner? = null

    /**
     * While this is non-null and still subscribed, a countdown is running, and startAutoRefresh
     * will not start a second one.
     */
    private var adRefreshSubscription: Subscription? = null
    /**
     * Seconds counted toward the refresh interval. Only the path where the interval completes
     * resets it, so after a pause and resume the countdown continues where it stopped instead of
     * starting over.
     */
    private var autoRefreshTime: Long = 0
    private var isPause: Boolean = false
    /**
     * Set by show and cleared by onLoad and reDisplayBannerView, so each loaded ad is handed to a
     * container by show at most once.
     */
    private var isExplore: Boolean = false

    /**
     * 重试时间间隔
     */
    private val retryIntervals: ArrayList<Long> = arrayListOf(30000L, 30000L)

    private var activityName: String? = null
    private var listener: BBannerListener? = null
    /**
     * Zero means no loaded ad. hasAd and showBanner read it, and removeBanner resets it.
     */
    private var loadedTime: Long = 0   //广告加载完成的时刻

    /**
     * 广告是否调过了show方法
     */
    private var showView: Boolean = false
    /**
     * 游戏允许展示开始的时刻
     */
    private var viewExploreTime: Long = 0
    private var adShowTime: Long = 0   //广告开始曝光的时刻

    private var isFirstShow = true

    val isShowView: Boolean
        get() = showView

    fun setShowView(showView: Boolean) {
        this.showView = showView
    }


    override fun getRetryIntervals(): List<Long> = retryIntervals

    /**
     * The same placement check picks the render setup in show and the size setup in request.
     */
    override val tag: String get() {
        return if (mPlacementId == 70) {
            "banner"
        } else {
            "banner_splash"
        }
    }


    fun hasAd(): Boolean {
        return loadedTime != 0L
    }

    /**
     * The timer stops first, then the ad pauses. The open duration window is then sent, so time
     * spent in the background is not counted. onResume opens a new window only if the banner is
     * meant to be visible.
     */
    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        isPause = true
        stopAutoRefresh()

        bAd?.apply {
            pause(activity)
        }

        sendShowTimeEvent()
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        isPause = false
        startAutoRefresh()
        if (showView) {
            bAd?.apply {
                resume(activity)
            }
            updateTimeValue()
        }
    }

    /**
     * The BBanner and its listener are built only while bAd is null. Later calls reuse it and only
     * call load again. The load target is the activity found by activityName, or the context
     * fallback if there is none.
     */
    override fun request() {
        showLog("request")
        if (null == bAd) {
            val banner = BBanner()
            val info = AdParam.Banner()
            if (mPlacementId == 70) {
                configWHForBannerSplash(info)
            } else {
                configWHForBanner(info)
            }
            info.isLandscape = !App.get().isScreenVertical
            info.scene = activityName
            mAdParam = info
            banner.setParam(info)
            banner.setAdPlacementId(mPlacementId)
            banner.setListener(object : BBannerListener {
                override fun onClick(bAdInfo: BAdInfo) {
                    showLog("onClick")
                    this@BannerProvider.listener?.apply {
                        onClick(bAdInfo)
                    }
                }

                override fun onClose(bAdInfo: BAdInfo) {
                    showLog("onClose")
                    this@BannerProvider.listener?.apply {
                        onClose(bAdInfo)
                    }
                }

                override fun onFail(e: AdError) {
                    showLog("onFail")
                    this@BannerProvider.listener?.apply {
                        onFail(e)
                    }
                    // A failed load restarts the countdown, so it is tried again after the refresh
                    // interval, but only while the banner is visible and not paused.
                    startAutoRefresh()
                }

                override fun onLoad(bAdInfo: BAdInfo) {
                    showLog("onLoad")
                    // Clearing this lets show hand the newly loaded ad to a container again.
                    isExplore = false
                    val now = System.currentTimeMillis()
                    //如果加载完成的时候，调用过show方法了，说明banner当前可能是被看到的
                    if (isShowView && adShowTime == 0L) {
                        adShowTime = now
                        showLog("banner时长统计：onLoad" + " 游戏允许展示开始:" + viewExploreTime + " ,广告曝光开始：" + adShowTime)
                    }
                    loadedTime = now
                    this@BannerProvider.listener?.apply {
                        onLoad(bAdInfo)
                    }
                    // The countdown for the next refresh starts from each successful load.
                    startAutoRefresh()
                }

                override fun onShow(bAdInfo: BAdInfo) {
                    showLog("onShow")
                    this@BannerProvider.listener?.apply {
                        onShow(bAdInfo)
                    }
                }
            })
            bAd = banner
        }

        bAd?.apply {
            val activity = App.get().getActivityByString(this@BannerProvider.activityName)
            load(activity ?: this@BannerProvider.context)
        }
    }

    /**
     * showView is not set here, so the timer will not start and show will not display anything
     * until showBanner or reDisplayBannerView runs.
     */
    fun preLoad(activityName: String, listener: BBannerListener) {
        showLog("preLoad, activityName=" + activityName)
        this.listener = listener
        this.activityName = activityName
        load()
    }

    fun showBanner(activityName: String?, listener: BBannerListener) {
        this.activityName = activityName
        this.listener = listener
        this.showView = true

        // Example: the first call with bAd null loads and clears isFirstShow. A second call before
        // onLoad finds bAd set and isFirstShow false, so it only starts the timer. A banner that
        // was preloaded but is not yet loaded, shown for the first time, is loaded again.
        if (bAd != null && (!isFirstShow || loadedTime != 0L)) {
            startAutoRefresh()
        } else {
            isFirstShow = false
            load()
        }
    }

    /**
     * 不销毁BBanner，重新展示已加载的BBanner
     * @param activity 宿主Activity
     * @param container 容器
     */
    fun reDisplayBannerView(activity: Activity, container: ViewGroup) {
        showView = true
        isExplore = false
        startAutoRefresh()
        show(activity, container)
    }

    fun hideBannerView() {
        showView = false
        stopAutoRefresh()
        sendShowTimeEvent()
    }

    /**
     * The first sendShowTimeEvent clears the timestamps, so the one inside hideBannerView finds
     * nothing to send. With bAd null, the next request builds a new BBanner.
     */
    fun removeBanner() {
        sendShowTimeEvent()
        hideBannerView()

        loadedTime = 0

        stopDelayLoad()
        bAd = null
        listener = null
    }

    fun show(activity: Activity, container: ViewGroup) {
        if (!showView) return
        if (isExplore) return

        showLog("show")
        isExplore = true

        // 广告参数处理
        if (mPlacementId == 70) {
            mAdParam?.setDefaultBaseNativeView(null)
        } else {
            mAdParam?.setDefaultBaseNativeView(BannerANativeRenderView(activity.toString()))
        }
        bAd?.setParam(mAdParam)

        bAd?.apply {
            show(activity, container)
        }
    }

    /**
     * 开启自动刷新
     */
    fun startAutoRefresh() {
        // A countdown starts only when the banner is visible, not paused, no countdown is running,
        // and no load is in progress.
        if (showView && !isPause) {
            if (adRefreshSubscription != null && !adRefreshSubscription!!.isUnsubscribed) return
            if (isLoading()) return

            val placementConfig: BPlacementConfig? = AdBaseManager.getBPlacementConfig(17)
            // The configured value is divided by 1000 and logged as seconds. For example, 30000
            // gives 30 ticks before a refresh, and anything under 1000 gives 0, so no timer
            // starts.
            val interval = (placementConfig?.refreshInterval ?: 0) / 1000L
            showLog("自动刷新:自动刷新间隔 " + interval + " s")
            if (interval <= 0) return

            // Ticks run on the io scheduler, and ticks that arrive while the subscriber is busy
            // are dropped. The reload itself is posted 300 ms after the close.
            adRefreshSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .subscribe({
                        autoRefreshTime++
                        showLog("自动刷新:倒计时 " + autoRefreshTime)
                        if (autoRefreshTime >= interval) {
                            // 自动刷新
                            bAd?.apply {
                                // The current ad is closed before the timer stops and the count
                                // resets, so the next countdown starts from zero after the reload.
                                close(this@BannerProvider.context)
                            }
                            stopAutoRefresh()
                            autoRefreshTime = 0L
                            showLog("自动刷新:倒计时结束触发自动刷新")
                            UIUtil.postTaskDelay(Runnable {
                                if (!isShowView) return@Runnable
                                load()
                                // The reload is skipped when hideBannerView or removeBanner ran
                                // while it was queued, so a refresh never makes a hidden banner
                                // visible again.
                                setShowView(true)
                            }, 300)
                        }
                    }, { e -> e.printStackTrace() })

            // 清除延迟加载
            cleanDelayLoad()
        }
    }

    private fun stopAutoRefresh() {
        showLog("自动刷新:停止自动刷新")
        adRefreshSubscription?.unsubscribe()
        adRefreshSubscription = null
    }

    /**
     * The base size is 320x50. The only per-provider entry is ADMOB, with a width of 0.9 times the
     * phone's configured height and a height of 0.
     */
    private fun configWHForBannerSplash(info: AdParam.Banner) {
        val wMap = HashMap<Pair<AdProviderType, Int>, Int>()
        val hMap = HashMap<Pair<AdProviderType, Int>, Int>()

        val pic_wid = App.getPhoneConf().getHeight() * 0.9f
        val pic_hei = 50

        info.width = 320
        info.height = pic_hei
        fillBannerSplashSizes(pic_wid, wMap, hMap)
        // Each entry is converted in place: LayoutUtil.getUnitSize, truncated to an int, then
        // converted from px to dip.
        for (mutableEntry in wMap) {
            mutableEntry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(mutableEntry.value).toInt().toFloat()))
        }
        for (mutableEntry in hMap) {
            mutableEntry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(mutableEntry.value).toInt().toFloat()))
        }
        info.widthMap = wMap
        info.heightMap = hMap
    }

    private fun fillBannerSplashSizes(pic_wid: Float, wMap: MutableMap<Pair<AdProviderType, Int>, Int>, hMap: MutableMap<Pair<AdProviderType, Int>, Int>) {
        var pair = Pair(AdProviderType.ADMOB, 0)
        wMap[pair] = pic_wid.toInt()
        hMap[pair] = 0
    }

    private fun configWHForBanner(info: AdParam.Banner) {
        val wMap = HashMap<Pair<AdProviderType, Int>, Int>()
        val hMap = HashMap<Pair<AdProviderType, Int>, Int>()
        val pic_wid = 320
        val pic_hei = 50

        info.width = pic_wid
        info.height = pic_hei
        fillBannerSizes(wMap, hMap)
        for (mutableEntry in wMap) {
            mutableEntry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(mutableEntry.value).toInt().toFloat()))
        }
        for (mutableEntry in hMap) {
            mutableEntry.setValue(UIUtil.px2Dip(LayoutUtil.getUnitSize(mutableEntry.value).toInt().toFloat()))
        }
        info.widthMap = wMap
        info.heightMap = hMap
    }

    /**
     * Both CSJ keys, 0 and 2, get a width of 960. The ADMOB entry is added only when 960 units
     * convert to more than 320 dip.
     */
    private fun fillBannerSizes(wMap: MutableMap<Pair<AdProviderType, Int>, Int>, hMap: MutableMap<Pair<AdProviderType, Int>, Int>) {
        var pair = Pair(AdProviderType.CSJ, 0)
        wMap.put(pair, 960)
        hMap[pair] = 150
        var pair1 = Pair(AdProviderType.CSJ, 2)
        wMap[pair1] = 960
        hMap[pair1] = 0
        var admobPair = Pair(AdProviderType.ADMOB, 0)
        if (UIUtil.px2Dip(LayoutUtil.getUnitSize(960).toInt().toFloat()) > 320) {
            wMap[admobPair] = 960
            hMap[admobPair] = 0
        }
    }

    /**
     * Uses the activity registered under activityName, or the application context when none is
     * found or the name is null.
     */
    private val context: Context
        get() {
            var activity = App.get().getActivityByString(activityName)
            return activity ?: BBHelper.getAppContext()
        }

    /**
     * Any open window is sent first, so two windows never merge into one. adShowTime starts now
     * only if an ad is already loaded. Otherwise onLoad sets it later while showView is true.
     */
    fun updateTimeValue() {
        if (viewExploreTime != 0L) {
            sendShowTimeEvent()
        }
        val now = System.currentTimeMillis()
        viewExploreTime = now
        if (loadedTime != 0L) {
            adShowTime = now
        }

        showLog("banner时长统计：updateShowTime" + " 游戏允许展示开始:" + viewExploreTime + " ,广告曝光开始：" + adShowTime)
    }

    /**
     * banner 时长
     */
    @Synchronized private fun sendShowTimeEvent() {
        showLog("banner时长统计：开始")
        if (viewExploreTime <= 0) {
            showLog("banner时长统计：终止，时长为0")
            return
        }
        showLog("banner时长统计：sendShowTimeEvent " + "游戏允许展示开始:" + viewExploreTime + " ,广告曝光开始：" + adShowTime)
        val now = System.currentTimeMillis()
        val showTime = ((now - viewExploreTime) / 1000).toInt()
        var shareTime = 0
        if (adShowTime != 0L) {
            shareTime = ((now - adShowTime) / 1000).toInt()
        }
        //需要重置
        viewExploreTime = 0
        adShowTime = 0

        if (showTime <= 0) return
        TrackUtil.AppStatAdShowTimeAccumulated(mPlacementId, showTime, shareTime)
    }

}
