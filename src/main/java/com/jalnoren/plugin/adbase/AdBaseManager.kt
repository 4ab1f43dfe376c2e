/*
 * Initializes the ad SDK once per process, fetches per-placement ad configuration and starts ad
 * preloading. init builds an AdConfig whose callbacks route ad clicks, deep links, parent checks
 * and analytics into app services. It then loads cached configs through getLastAds and requests
 * fresh ones through requestAdConfig. Both write the shared adMap and adPlacementMap, which the
 * getters and isAdCanLoad read. Non-splash preloading starts only after both the first config
 * response and game start have happened, in either order; preloadAdState coordinates the two.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import android.content.SharedPreferences
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.plugins.pao.GoogleAdPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.bbmodule.system.jni.PlatformSystem
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.analysis.proxy.FirebaseAnalysisManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * des: 广告基础管理：广告SDK初始化、广告配置请求与广告预加载
 */
object AdBaseManager {


    /**存储与广告位置相关的信息*/
    internal var adPlacementMap: Map<Int, AdPlacement>? = null

    /**存储与广告位置相关的广告配置信息*/
    internal var adMap: Map<Int, BPlacementConfig>? = null

    /**
     * 防止重复初始化广告SDK
     */
    private var isInitSDK: Boolean = false       //默认为false，全局只初始化一次

    /**
     * 热启动开屏间隔时间，未配置或配置为负数时返回0
     */
    private fun getHotLoadSplashIntervalTime(): Long =
        getBPlacementConfig(1)?.let {
            // Negative values clamp to zero: -5 gives 0L and 30 gives 30L. A missing config for
            // placement 1 also yields 0L through the elvis branch.
            if (it.splashArouseTime < 0) 0L else it.splashArouseTime.toLong()
        } ?: 0L

    /**
     * Returns null until getLastAds or getAds has delivered maps, and again after a failed getAds
     * clears them.
     */
    fun getAdPlacement(placementId: Int): AdPlacement? = adPlacementMap?.get(placementId)

    fun getBPlacementConfig(placementId: Int): BPlacementConfig? = adMap?.get(placementId)

    /**
     * 热启动开屏加载超时时间
     *
     * @return 如果返回的是0，主要注意可能是还没有请求到配置。也有可能未配置
     */
    fun getHotLoadSplashLoadTimeOut(): Long =
        (getBPlacementConfig(1))?.let {
            // A negative timeout returns 0 from the whole function, so callers get the same 0 as
            // when placement 1 has no config.
            if (it.splashArouseLoadTimeout < 0) {
                return 0
            }
            it.splashArouseLoadTimeout.toLong()
        } ?: 0

    /**
     * Must run before any config request, because it calls JalnoRenAdStrategy.init and only then
     * starts fetching configs.
     */
    fun init() {
        //自动化包不进行初始化
        if (BBHelper.isAutoDebugMode()) {
            BBLogUtil.ad("当前是自动化包，不初始化广告SDK")
            return
        }

        // The flag is set before any SDK setup, so every later call returns here even if the setup
        // below fails partway.
        if (isInitSDK) {
            BBLogUtil.ad("广告SDK已经初始化过")
            return
        } else {
            isInitSDK = true
        }
        //创建并配置广告SDK
        val config = AdConfig()

        //启用多进程
        ExtraConfig.Csj.enableMultiProcess = true

        //配置是否禁用SDK内部线程池
        config.setDisableThreadHandler(CommonConfig.get().disable_ad_thread_handler)
        //配置是否将原生广告超时逻辑交由上层处理
        config.setDisableShowNativeTimeout(true)

        // Web jumps go to BBAdSystemPao, deep links to PlatformSystem and parent checks to
        // VerifyPao. The applet callback only logs. The market and download-dialog hooks do
        // nothing.
        config.setApiClickCallBack(object : AdConfig.IApiClickCallBack {
            override fun toApplet(
                sourceWant: Int,
                targetWant: Int,
                placementID: Int,
                worksId: String,
                baseInfo: String,
                iToAppletCallBack: AdConfig.IToAppletCallBack?
            ) {
                BBLogUtil.ad("toApplet")
            }

            override fun toWebView(
                webJumpType: Int,
                requestId: Int,
                jumpUrl: String,
                title: String,
                closeable: Boolean,
                shareable: Boolean,
                jumpInfo: String
            ) {
                BBLogUtil.ad("toWebView")
                // Only jumpUrl and title carry over; the remaining arguments are fixed as two
                // empty strings and "0", and requestId, webJumpType and jumpInfo are dropped.
                BBAdSystemPao.openAdWebView(
                    jumpUrl,
                    title,
                    "",
                    "",
                    "0",
                    closeable,
                    shareable
                )
            }

            override fun toCommonWebView(jsonObject: String, jumpType: AdProviderType, context: String, jumpInfo: String, jumpTitle: String, closeable: Boolean, shareable: Boolean) {
                BBLogUtil.ad("toCommonWebView")
                // The URL comes from jumpInfo, not from jsonObject or context, so the same web
                // view opener serves both callbacks.
                BBAdSystemPao.openAdWebView(
                    jumpInfo,
                    jumpTitle,
                    "",
                    "",
                    "0",
                    closeable,
                    shareable
                )
            }

            override fun toMarket(
                jumpType: Int,
                requestId: Int,
                marketPackage: String,
                adInfo: String,
                jumpInfo: String,
                iToMarketCallBack: AdConfig.IToMarketCallBack?
            ) {

            }

            override fun toAppBusiness(strData: AdConfig.DeepLinkBean, back: AdConfig.IDeepLinkBack?) {
                BBLogUtil.ad("toAppBusiness")
                if (strData.placementId != 4) {
                    val deepLink = strData.deepLink
                    if (deepLink.contains("openModule")) {
                        if (deepLink.contains("business")) {
                            //不执行该路由，因为是非欢迎页插屏位置，路由是：jalnoren://business/openModule
                            BBLogUtil.ad("不执行该路由，因为是非欢迎页插屏位置，路由是：" + "jalnoren://business/openModule")
                            return
                        }
                    }
                }
                // Every link that passes the filter is opened with "4" as the second argument,
                // whatever the placement.
                PlatformSystem.openProtocol(strData.deepLink, "4")
            }

            // Reporting no market and returning no media bean leaves market handling to the SDK's
            // own defaults.
            override fun hasAppMarket(): Boolean {
                return false
            }

            override fun getAdMediaBean(marketType: Int): AdMediaBean? {
                return null
            }

            override fun showDownloadDialog(placementID: Int) {
            }

            override fun closeDownloadDialog(placementID: Int) {
            }

            override fun showParentCheck(
                type: Int,
                placementID: Int,
                back: AdConfig.IDialogCallBack?
            ) {
                BBLogUtil.ad("showParentCheck")
                // Only a successful verification calls back, with onConfirm(false). A failure
                // leaves back uncalled, so the SDK gets no answer in that case.
                VerifyPao.showVerify(
                    1,
                    8101,
                    type.toString(),
                    object : VerifyListener {
                        override fun verifyFailure(b: Boolean) {
                        }

                        override fun verifySuccessful() {
                            back?.onConfirm(false)
                        }
                    })
            }
        })


        // Enables the SDK's own statistics and forwards them to Aiolos; see
        // initAnalyticsEventRecorder.
        initAnalyticsEventRecorder(config)

        //设置屏幕方向 true-竖屏,false-横屏
        config.setScreenVertical(App.get().isScreenVertical)

        //设置渠道号
        config.setChannel(BBAppHelper.getChannel())

        //设置业务id
        config.setBusinessId(App.getMetaData().getInt("APP_BUSINESS_ID"))

        // The placement list and default data paths come from the WeMediaHelper singleton, so it
        // must be ready before init runs.
        val weMediaConfig = AdConfig.WeMediaConfig()
        //设置广告位配置列表
        weMediaConfig.setPlaceConfigList(WeMediaHelper.getInstance().placeConfigList)
        weMediaConfig.setDefaultDataJsonFilePath(WeMediaHelper.getInstance().defaultDataJsonFilePath)
        weMediaConfig.setDefaultDataResourcePath(WeMediaHelper.getInstance().defaultDataResourcePath)

        //设置自媒体广告运行环境
        weMediaConfig.setRunEnvironment(1)
        config.setWeMediaConfig(weMediaConfig)
        config.setWeMediaCallBack(object : AdConfig.WeMediaCallBack {

            override fun toMarket(
                type: Int,
                packageName: String,
                iMarketCallBack: AdConfig.IToMarketCallBack?
            ) {
            }

            override fun updateUiData(ads: Map<String, String>) {
            }

            override fun getAdAge(): String {
                // Supplies the age value from PlatformSystem's Umeng age getter for self-media ad
                // requests.
                return PlatformSystem.getAge4Umeng()
            }

            /**
             * 返回当前 Aiolos 会话 id
             */
            override fun getAiolosSessionId(): String {
                return AiolosAnalysisManager.getInstance().currentSessionId
            }
        })

        //设置是否是debug模式 true debug ，false release
        val debugApp: Boolean = BBHelper.isDebugApp()
        config.setDebug(debugApp)

        //debug版本用来控制是否使用demoid
        //true-使用demoid,false-使用后台配置id
        if (debugApp) {
            // Only debug builds read the "test" preferences. useDemoId defaults to false, so
            // backend-configured ids are used unless the test flag is set.
            val preferences: SharedPreferences? =
                BBHelper.getAppContext()
                    .getSharedPreferences("test", Context.MODE_PRIVATE)
            val useDemoId: Boolean =
                preferences?.getBoolean("test_ad_enable_demoid", false)!!
            config.setUseDemoIdForApp(useDemoId)
        }

        // 按应用类型选择 productId
        val productId: Int = if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            // International and domestic-channel international builds use the Google product id
            // key, speaker builds their own key, and all others the default key, each read from
            // app metadata.
            App.get().METADATA.getInt("and_aiolos_google_productid")
        } else if (ApkUtil.isSpeakersApp()) {
            App.get().METADATA.getInt("and_aiolos_speakers_productid")
        } else {
            App.get().METADATA.getInt("and_aiolos_productid")
        }
        config.setProductId(productId)

        //第三方数据统计
        config.setThirdAnalyticsEventRecorder(object : IThirdAnalyticsEventRecorder {
            override fun logEvent(eventId: String, map: Map<String?, String?>) {
                // Both overloads pass third-party SDK events straight to Firebase; the map variant
                // keeps nullable keys and values as given.
                FirebaseAnalysisManager.getInstance().recordEvent(eventId, map)
            }

            override fun logEvent(eventId: String) {
                FirebaseAnalysisManager.getInstance().recordEvent(eventId)
            }
        })

        //初始化Ads
        JalnoRenAdStrategy.init(App.get(), config)

        //试着优先获取缓存的配置
        JalnoRenAdStrategy.getLastAds(App.get(), object : BAdConfigsListener {

            // Cached configs fill the maps before the network request answers, so getters and
            // isAdCanLoad work early. Only the main process starts the splash preload from this
            // cache.
            override fun success(configMap: Map<Int, BPlacementConfig>?, placementMap: Map<Int, AdPlacement>?) {
                BBLogUtil.ad("getLastAds")
                adMap = configMap
                adPlacementMap = placementMap
                if (BBHelper.isMainProcess()) {
                    //如果是主进程尝试预请求开屏广告
                    AdManager.bannerSplash.preLoad()
                }
            }

            // A cache miss is ignored; the maps keep whatever they held, normally null at this
            // point.
            override fun onFail(adError: AdError?) {
            }
        })
        //请求配置
        requestAdConfig(true)
    }

    /**
     * 广告配置请求完成后尝试预加载非开屏广告，只执行一次
     */
    fun tryFirstLoadAdByRequestConfig() {
        // Pairs with tryFirstLoadAdByGameStart. If game start came first (state 1), this moves to
        // 3 and then 4 and preloads. Otherwise it records 2 and waits for game start. Once the
        // state is 4, both methods return at once, so preloading runs at most once through this
        // path.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_REQUEST_CONFIG_END)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) { //执行非开屏广告的预加载
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 检查此广告位是否能够加载成功(有广告配置并且有广告源)
     *
     * @param placement 广告位
     * @param isTrack   是否追踪
     * @return true可以加载广告，false不加载广告
     */
    fun isAdCanLoad(placement: Int, isTrack: Boolean = false): Boolean {

        // Three checks run in order: a config exists, its ad source list is not empty, and the
        // activation delay has passed. The first failing check logs, optionally tracks, and
        // returns false.
        val placementConfig = getBPlacementConfig(placement)

        val adPositionLogTag = AdBaseUtil.getADPositionLogTag(placement)
        if (placementConfig == null) {
            BBLogUtil.ad("$adPositionLogTag，后台无广告配置")
            // Tracking is opt-in: it reports NOT_FILLED for a missing config here and for an empty
            // source list below.
            if (isTrack) {
                TrackUtil.AppStatEntryAdScene(
                    placement,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }
        if (placementConfig.isEmptyAdSource) {
            //无广告源
            BBLogUtil.ad("$adPositionLogTag, 后台广告列表数据为空")
            if (isTrack) {
                TrackUtil.AppStatEntryAdScene(
                    placement,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }

        //*Minute这个就是一个浮点数，时间差的单位是毫秒，那么相乘后为现在的时间短凑成毫秒数的单位啊
        //这是获取从应用第一次激活到现在的时间，单位是毫秒啊
        if (placementConfig.showAdAfteractivatedMinite > 0 && (System.currentTimeMillis() - AppActivateManager.INSTANCE.appFirstActivateTime < placementConfig.showAdAfteractivatedMinite * 60 * 1000)) {
            // The delay only applies when it is positive. With showAdAfteractivatedMinite = 30,
            // the limit is 30*60*1000 = 1,800,000 ms; if the app first activated 600,000 ms ago,
            // the check blocks the ad and reports LIMITED.
            BBLogUtil.ad("$adPositionLogTag，当前处于展示限制时间内")
            if (isTrack) {
                TrackUtil.AppStatEntryAdScene(placement, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        // Reaching this point means a non-empty config exists and no activation delay applies.
        BBLogUtil.ad("$adPositionLogTag，后台有配置，可以加载广告")
        return true
    }

    /**
     * 在首次请求广告配置成功后调用，加载欢迎页广告
     */
    fun requestAd() {
        //关闭插屏广告边距
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        // Runs only from the first-init config success, loading the welcome interstitial and the
        // welcome activity ad.
        WelcomeInsertHelper.load() //欢迎页插屏
        WelcomeActivityHelper.load()
    }

    /**
     * 请求广告配置
     */
    fun requestAdConfig(isFirstInit: Boolean = false) {
        // Other processes hand the fetch to a separate listener and skip the map updates and
        // preloading below.
        if (!BBHelper.isMainProcess()) {
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        BBLogUtil.ad("请求广告配置")
        JalnoRenAdStrategy.getAds(BBHelper.getAppContext(), object : BAdConfigsListener {
            override fun onFail(adError: AdError) {
                BBLogUtil.ad("请求广告配置失败：" + adError.printStackTrace())
                //失败回调
                adMap = null
                adPlacementMap = null
                BBLogUtil.ad("getAds onFail adPlacementMap info error")
            }

            override fun success(configMap: Map<Int, BPlacementConfig>?, placementMap: Map<Int, AdPlacement>?) {
                BBLogUtil.ad("请求广告配置成功")
                // GoogleAdPao is notified before the maps are replaced. The maps may be set to
                // null or empty here, which only logs an error.
                GoogleAdPao.afterRequestAdInfo()
                //成功回调
                adMap = configMap
                adPlacementMap = placementMap

                if (adPlacementMap == null || adPlacementMap!!.isEmpty()) {
                    BBLogUtil.ad("getAds success adPlacementMap info error")
                } else {
                    BBLogUtil.ad("getAds success adPlacementMap info = " + JsonUtil.toJson(adPlacementMap))
                }
                // The first init loads the welcome ads and joins the one-time preload handshake.
                // Later refreshes preload non-splash ads directly, without the handshake.
                if (isFirstInit) {
                    requestAd() //欢迎页插屏、欢迎页原生广告
                    tryFirstLoadAdByRequestConfig()
                } else {
                    requestAdExceptSplash()
                }
            }
        })
    }

    /**
     * Shared by both try methods: 0 none, 1 game started, 2 config done, 3 both ready, 4 preload
     * issued.
     */
    private var preloadAdState = AtomicInteger(PRELOAD_AD_STATE_NONE)

    private const val PRELOAD_AD_STATE_NONE = 0
    private const val PRELOAD_AD_STATE_GAME_START = 1
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END = 2
    private const val PRELOAD_AD_STATE_READY = 3
    private const val PRELOAD_AD_STATE_SUCCESS = 4

    fun requestAdExceptSplash() {

        // After 2 seconds, interstitial and banner preload only for unpaid users. Reward video
        // loads 10 seconds after that, about 12 seconds after the call, for paid users as well.
        HandlerUtil.postTaskDelay({
            ExtraConfig.Interstitial.disableInterstitialMargin = true
            if (!BBPayHelper.isPaid()) {
                /* 已付费用户不请求插屏和横幅广告 */
                InterstitialHelp.load()
                AdManager.banner.preLoad()
            }
            HandlerUtil.postTaskDelay({ RewardVideoHelper.INSTANCE.load() }, 10000L)
        }, 2000L)
    }

    /**
     * 游戏启动时尝试预加载非开屏广告，只执行一次
     */
    fun tryFirstLoadAdByGameStart() {
        // Mirror of tryFirstLoadAdByRequestConfig: state 2 becomes 3 and then 4 and triggers the
        // preload; any other state below 4 records 1.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_GAME_START)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 非主进程请求广告配置
     */
    private fun requestAdConfigForNotMainProcess() {
        // Uses App.get() as the context here, while the main-process path uses
        // BBHelper.getAppContext().
        JalnoRenAdStrategy.getAds(App.get(), AdBaseManagerRequestAdConfigForNotMainProcessClosure())
    }

    /**
     * 初始化数据埋点
     */
    private fun initAnalyticsEventRecorder(config: AdConfig) {
        // Turns on the SDK's own statistics. Each recorder overload then passes its arguments
        // unchanged to the matching AiolosAnalysisManager method.
        config.setEnableOwnStat(true)
        config.setAnalyticsEventRecorder(object : IAnalyticsEventRecorder {
            override fun recordEvent(eventId: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId)
            }

            override fun recordEvent(eventId: String, msg: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId, msg)
            }

            override fun recordEvent(eventId: String, tag: String, msg: String) {
                AiolosAnalysisManager.getInstance().recordEvent(eventId, tag, msg)
            }

            override fun calculateEvent(eventId: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId)
            }

            override fun calculateEvent(eventId: String, msg: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId, msg)
            }

            override fun calculateEvent(eventId: String, tag: String, msg: String) {
                AiolosAnalysisManager.getInstance().calculateEvent(eventId, tag, msg)
            }

            override fun startTrack(eventId: String, msg: Map<String?, String?>) {
                AiolosAnalysisManager.getInstance().startTrack(eventId, msg)
            }
        })
    }
}
