/*
 * Sets up the ad SDK once per process, fetches placement configuration, and caches it in two
 * shared maps that the display gate and lookups read. initAdSdk builds the AdConfig and
 * initializes BBAdPlatformStrategy. It then reads the cached configs through AdConfigsLastListener
 * and requests fresh ones with requestAdConfig(true). In the main process, a successful first
 * request preloads the welcome ads and advances a two-path state machine; advanceInitStateAlt is
 * the other path, and the delayed preload is scheduled only when both have run. Each success
 * callback replaces both maps, each failure callback nulls them, and a non-main process only
 * stores them, with no preload or notification.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.helper.RegionHelper
import com.jalnoren.managers.StateManager
import com.jalnoren.plugin.adbase.bean.FirstPreloadBean
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialAd
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoAdManager
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityAdManager
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertAdManager
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottomAdManager
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.plugins.pao.WallDataHelper
import com.jalnoren.utils.AppInstallChecker
import com.jalnoren.utils.AppLog
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * Description：统一管理所有广告相关，包括 SDK 初始化、后台配置请求、处理后回调等逻辑
 */
object AdConfigManager {
    // 初始请求状态值
    private const val STATE_INIT = 0
    /**
     * Values held by initState: FIRST means only advanceInitStateAlt has run, SECOND means only
     * advanceInitState has run, and THIRD is passed through on the way to DONE once both paths
     * have run.
     */
    private const val STATE_FIRST = 1
    private const val STATE_SECOND = 2
    private const val STATE_THIRD = 3
    private const val STATE_DONE = 4

    /** 初始请求状态 */
    private val initState = AtomicInteger(STATE_INIT)

    /**
     * 当前全部广告位配置
     */
    private var placementConfigMap: Map<Int, BPlacementConfig>? = null

    /**
     * 当前全部广告位的 placement
     */
    private var adPlacementMap: Map<Int, AdPlacement>? = null

    /**
     * 标记 SDK 是否被初始化
     */
    private var initialized = false

    /**
     * SDK 日志输出
     */
    private fun logProxy(
        level: Int,
        tag: String,
        message: String,
    ) {
        // The level argument is ignored, so every SDK log line, whatever its level, is written at
        // debug level.
        LogUtil.d(tag, message)
    }

    /**
     * 初始化
     */
    fun initAdSdk() {


        // Automation builds return before the flag is set, so initialized stays false and every
        // later call returns here too.
        if (AppContext.isAutomation()) {
            AppLog.d("当前是自动化包，不初始化广告SDK")
            return
        }

        if (initialized) {
            AppLog.d("广告SDK已经初始化过")
            return
        }
        // The flag is set before any configuration work, so a second call returns early even if
        // something below throws.
        initialized = true

        //SDK统合初始化
        val adConfig = AdConfig()
        //开启多进程
        ExtraConfig.Csj.enableMultiProcess = true
        //是否禁用线程处理器
        adConfig.isDisableThreadHandler = CommonConfig.get().disable_ad_thread_handler
        //禁用 showNative 超时
        adConfig.setDisableShowNativeTimeout(true)
        //海外产品
        adConfig.setOverseasProducts(true)
        //设置点击事件
        adConfig.setApiClickCallBack(ApiClickCallback())

        // Turns on the SDK's own statistics and attaches OwnStatEventRecorder as its event sink.
        configureOwnStat(adConfig)

        //屏幕方向
        adConfig.setScreenVertical(App.get().screenVertical)

        //渠道
        adConfig.setChannel(BBAppHelper.getChannel())

        // 设置分配的业务线
        adConfig.setBusinessId(App.getMetaData().getInt("APP_BUSINESS_ID"))

        //自媒体
        val weMediaConfig = AdConfig.WeMediaConfig()
        //广告位列表
        weMediaConfig.setPlaceConfigList(NativeAdManager.getInstance().getMediaAdList())
        //本地数据文件
        weMediaConfig.setDefaultDataJsonFilePath(NativeAdManager.getInstance().languageJsonPath)
        //本地资源路径
        weMediaConfig.setDefaultDataResourcePath(NativeAdManager.getInstance().recommendImagePath)
        //运行环境
        weMediaConfig.setRunEnvironment(1)
        //加入配置项
        adConfig.setWeMediaConfig(weMediaConfig)
        //回调设置
        adConfig.setWeMediaCallBack(WeMediaCallback())

        //调试模式
        val isDebug = AppContext.isDebug()
        adConfig.setDebug(isDebug)
        AppLog.d("isDebug = ${adConfig.isDebug}")

        // Routes SDK logging through logProxy.
        adConfig.setLogProxy { level: Int, tag: String, msg: String -> logProxy(level, tag, msg) }

        //测试套件开关
        adConfig.testSuiteMap[AdProviderType.UNITYLEVELPLAY] = AdTestActions.isTestEnabled()
        // Both providers share the single AdTestActions switch, so their test suites are always on
        // or off together.
        adConfig.testSuiteMap[AdProviderType.ADMOB] = AdTestActions.isTestEnabled()

        if (isDebug) {
            // Demo ids are read only in debug builds, from the "test" preferences key, and default
            // to false when that key is missing.
            adConfig.isUseDemoIdForApp = AppContext.getContext().getSharedPreferences(
                "test",
                Context.MODE_PRIVATE
            )
                .getBoolean("test_ad_enable_demoid", false)
        }

        // The key is chosen in order: Google Play or Huawei installs first, then speaker devices,
        // then the default key; a missing value yields 0.
        adConfig.setProductId(
            AppContext.getInt(
                if (AppInstallChecker.isGooglePlay() || AppInstallChecker.isHuawei()) {
                    "and_aiolos_google_productid"
                } else if (AppInstallChecker.isSpeakerDevice()) {
                    "and_aiolos_speakers_productid"
                } else {
                    "and_aiolos_productid"
                },
                0
            )
        )

        //自媒体版本统计事件
        adConfig.setThirdAnalyticsEventRecorder(ThirdAnalyticsEventRecorder())

        // init must precede both calls below, which use the configured strategy.
        BBAdPlatformStrategy.init(App.get(), adConfig)
        // The cached configs may fill the maps before the network request below returns, and a
        // later success overwrites them.
        BBAdPlatformStrategy.getLastAds(App.get(), AdConfigsLastListener())
        AppLog.d("can request ads")
        // true marks this as the first request, which in the main process triggers the welcome
        // preload and the state machine.
        requestAdConfig(true)
    }

    /**
     * 获取开屏唤起时长
     */
    private fun getSplashArouseTime(): Long {
        // Reads placement 1; returns 0 when no config is loaded, and a negative value such as -1
        // becomes 0 while 5 stays 5.
        val config = getPlacementConfig(1) ?: return 0L
        val time = config.splashArouseTime
        return if (time < 0) 0L else time.toLong()
    }

    /**
     * 获取开屏唤起加载超时时长
     */
    fun getSplashArouseLoadTimeout(): Long {
        // Same clamping as getSplashArouseTime: no config or a negative timeout gives 0.
        val config = getPlacementConfig(1) ?: return 0L
        val time = config.splashArouseLoadTimeout
        return if (time < 0) 0L else time.toLong()
    }

    /**
     * 触发下一步流程，两路流程都完成后开始延迟预加载
     */
    private fun advanceInitState() {
        // Once DONE, further calls change nothing, so the preload is scheduled at most once
        // through this path.
        if (initState.get() == STATE_DONE) {
            return  // 已经是最终步骤，不允许再变更
        }

        // 另一路已完成则跳到 THIRD，否则记为 SECOND
        if (initState.get() == STATE_FIRST) {
            // The other path has already run (FIRST), so both are done.
            initState.set(STATE_THIRD)
        } else {
            // From INIT this records SECOND; calling this method twice leaves SECOND in place, so
            // the same path repeated never completes the pair.
            initState.set(STATE_SECOND)
        }

        // THIRD is only a transit value: it becomes DONE at once, and the delayed preload is
        // scheduled.
        if (initState.get() == STATE_THIRD) {
            initState.set(STATE_DONE)
            scheduleDelayedPreload()
        }
    }

    /**
     * 触发下一步流程（另一路），两路流程都完成后开始延迟预加载
     */
    fun advanceInitStateAlt() {
        // Mirror of advanceInitState: INIT goes to FIRST, and SECOND goes to THIRD, then DONE.
        if (initState.get() == STATE_DONE) {
            return // 已经是最终步骤，不允许再变更
        }

        // 另一路已完成则跳到 THIRD，否则记为 FIRST
        if (initState.get() == STATE_SECOND) {
            initState.set(STATE_THIRD)
        } else {
            initState.set(STATE_FIRST)
        }

        if (initState.get() == STATE_THIRD) {
            initState.set(STATE_DONE)
            scheduleDelayedPreload()
        }
    }

    /**
     * 广告配置缓存回调监听
     */
    private class AdConfigsLastListener : BAdConfigsListener {
        override fun success(
            bPlacementConfigMap: Map<Int, BPlacementConfig>?,
            adPlacementMap: Map<Int, AdPlacement>?,
        ) {
            AppLog.d("getLastAds")
            StateManager.INSTANCE.put("appState", "getLastAds_success")
            // Replaces both shared maps with whatever the cached read returned, including null.
            placementConfigMap = bPlacementConfigMap
            AdConfigManager.adPlacementMap = adPlacementMap

            // 仅在主进程中通知 AdController
            if (AppContext.isMainProcess()) {
                // Only the main process notifies AdController that configs are available.
                AdController.getInstance().onAdConfigsLoaded()
            }
        }

        /**
         * A failed cached read leaves the maps as they were.
         */
        override fun onFail(adError: AdError?) {}
    }

    /**
     * 广告配置请求回调监听
     */
    private class AdConfigRequestListener(private val isFirstInit: Boolean) : BAdConfigsListener {
        override fun success(
            bPlacementConfigMap: Map<Int, BPlacementConfig>?,
            adPlacementMap: Map<Int, AdPlacement>?,
        ) {
            AppLog.d("请求广告配置成功")
            StateManager.INSTANCE.put("appState", "getAds_success")

            // Wall data is refreshed on every main-process success.
            WallDataHelper.refresh()
            placementConfigMap = bPlacementConfigMap
            AdConfigManager.adPlacementMap = adPlacementMap

            // The check uses the callback parameter, and the log serializes the field, which now
            // holds the same map.
            if (adPlacementMap?.isNotEmpty() == true) {
                AppLog.d("getAds success adPlacementMap info = ${JsonUtil.toJson(AdConfigManager.adPlacementMap)}")
            } else {
                AppLog.d("getAds success adPlacementMap info error")
            }

            // 属于首次初始化，则预加载启动广告
            if (isFirstInit) {
                // Only the first request preloads the welcome ads and advances the state machine.
                preloadWelcomeAds()
                advanceInitState()
            } else {
                // Later requests bypass the state machine and schedule the delayed preload
                // directly, each time they succeed.
                scheduleDelayedPreload()
            }
        }

        override fun onFail(adError: AdError) {
            AppLog.d("请求广告配置失败：${adError.printStackTrace()}")
            StateManager.INSTANCE.put("appState", "getAds_fail")

            // 清除缓存数据
            placementConfigMap = null
            // With both maps cleared, getPlacementConfig returns null and canShowAd returns false
            // for every position until the next success.
            adPlacementMap = null

            AppLog.d("getAds onFail adPlacementMap info error")
        }
    }


    /**
     * 请求广告配置.
     *
     * @param isFirstInit 是否首次初始化
     */
    fun requestAdConfig(isFirstInit: Boolean = false) {
        // 非主进程单独请求配置
        if (!AppContext.isMainProcess()) {
            // Outside the main process isFirstInit is ignored, and no welcome preload or state
            // change follows.
            StateManager.INSTANCE.put("appState", "requestAdConfig_非主进程")
            AppLog.d("「广告配置请求」非主进程")
            requestAdConfigInNotMainProcess()
        } else {
            AppLog.d("请求广告配置")
            BBAdPlatformStrategy.getAds(AppContext.getContext(), AdConfigRequestListener(isFirstInit))
        }
    }

    /**
     * 在非主进程请求广告配置
     */
    private fun requestAdConfigInNotMainProcess() {
        BBAdPlatformStrategy.getAds(App.get(), NotMainProcessAdConfigListener())
    }

    /**
     * 非主进程的广告配置请求回调
     */
    private class NotMainProcessAdConfigListener : BAdConfigsListener {
        override fun success(
            bPlacementConfigMap: Map<Int, BPlacementConfig>?,
            adPlacementMap: Map<Int, AdPlacement>?,
        ) {
            AppLog.d("「广告配置请求」请求成功")
            StateManager.INSTANCE.put("appState", "getAds_success_非主进程")

            // The maps are stored, but unlike the main-process listener this one neither refreshes
            // wall data nor preloads.
            placementConfigMap = bPlacementConfigMap
            AdConfigManager.adPlacementMap = adPlacementMap

            if (adPlacementMap?.isNotEmpty() == true) {
                AppLog.d("requestAdConfigForNotMainProcess success adPlacementMap info = ${JsonUtil.toJson(AdConfigManager.adPlacementMap)}")
            } else {
                AppLog.d("requestAdConfigForNotMainProcess success adPlacementMap info error")
            }
        }

        override fun onFail(adError: AdError) {
            AppLog.d("「广告配置请求」请求失败：${adError.printStackTrace()}")
            StateManager.INSTANCE.put("appState", "getAds_fail_非主进程")

            // 清除缓存数据
            placementConfigMap = null
            adPlacementMap = null

            AppLog.d("requestAdConfigForNotMainProcess onFail adPlacementMap info error")
        }
    }

    /**
     * 开启自有统计
     */
    private fun configureOwnStat(adConfig: AdConfig) {
        adConfig.setEnableOwnStat(true)
        adConfig.setAnalyticsEventRecorder(OwnStatEventRecorder())
    }

    /**
     * 判断是否能展示指定广告,
     * 前置判断广告位后台配置是否异常，是则直接不展示
     */
    fun canShowAd(
        adPosition: Int,
        isRecordEvent: Boolean = false,
    ): Boolean {
        // Checks run in order: missing config, empty ad source list, the post-activation window,
        // then EU consent; the first failing check returns false.
        val placementConfig = getPlacementConfig(adPosition)
        val adPositionName = AdBaseUtil.getADPositionLogTag(adPosition)
        if (placementConfig == null) {
            AppLog.d("$adPositionName，后台无广告配置")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(
                    adPosition,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }

        //后台广告列表数据为空
        if (placementConfig.isEmptyAdSource) {
            // A config that exists but lists no ad sources counts as not filled, the same reason
            // reported when no config exists.
            AppLog.d("$adPositionName, 后台广告列表数据为空")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(
                    adPosition,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }

        // 激活后指定分钟内不展示广告
        if (placementConfig.showAdAfteractivatedMinite > 0) {
            // 分钟换算为毫秒
            val curTime = System.currentTimeMillis()
            val lastShowTime = AppActivateManager.INSTANCE.appFirstActivateTime
            // Example: a limit of 5 gives 5 × 60 × 1000 = 300000 ms, so an app first activated
            // 120000 ms ago is blocked.
            if (curTime - lastShowTime < placementConfig.showAdAfteractivatedMinite * 60 * 1000) {
                AppLog.d("$adPositionName，当前处于展示限制时间内")
                if (isRecordEvent) {
                    TrackUtil.AppStatEntryAdScene(
                        adPosition,
                        false,
                        StatConst.ShowFailReason.LIMITED
                    )
                }
                return false
            }
        }

        //欧盟区域
        if (RegionHelper.isEuRegion && !UmpPao.canRequestAds()) {
            // This branch returns false without recording a tracking event, even when
            // isRecordEvent is true.
            AppLog.d("$adPositionName，UMP拦截")
            return false
        }

        AppLog.d("$adPositionName，后台有配置，可以加载广告")
        return true
    }

    /**
     * 获取指定广告位配置
     */
    fun getPlacementConfig(adPositionId: Int): BPlacementConfig? {
        // Returns null when no configs have been loaded, after a failure cleared them, or when the
        // position is absent.
        return placementConfigMap?.get(adPositionId)
    }

    /**
     * 获取指定广告位的广告 placement
     */
    fun getAdPlacement(adPositionId: Int): AdPlacement? {
        // Returns null in the same cases as getPlacementConfig.
        return adPlacementMap?.get(adPositionId)
    }

    /**
     * 预加载欢迎界面相关广告
     */
    fun preloadWelcomeAds() {
        // 禁用插屏边距
        ExtraConfig.Interstitial.disableInterstitialMargin = true

        // 欢迎界面插屏
        WelcomeInsertAdManager.getInstance().loadAd()
        // 欢迎界面全屏
        WelcomeActivityAdManager.getInstance().loadAd()
        // 欢迎界面右下角
        WelcomeRightBottomAdManager.getInstance().loadAd()
    }

    /**
     * 延迟预加载，受后台配置（游戏层控制预加载）开关控制.
     */
    fun scheduleDelayedPreload() {
        // When the game layer decides, nothing is scheduled here; otherwise delayedPreload runs
        // after 2000 ms.
        if (FirstPreloadBean.getInstance().isGameDecisionAdFirstPreLoad) {
            AppLog.d("manager，后台配置游戏层控制广告预加载")
        } else {
            AppLog.d("manager，后台无配置，应用层控制广告预加载")
            HandlerUtil.postTaskDelay({ delayedPreload() }, 2_000L)
        }
    }

    /**
     * 通知预加载广告
     */
    fun postPreload() {
        // Posts preloadAds to the handler without delay.
        HandlerUtil.post { preloadAds() }
    }

    /**
     * 预加载广告
     */
    private fun preloadAds() {
        // 加载 banner 和插屏广告（付费后不加载）
        if (!BBPayHelper.isPaid()) {
            StateManager.INSTANCE.put("appState", "load_banner_n_interstitial")
            // Paid users skip banner and interstitial loading, but the rewarded video below still
            // loads.
            InterstitialAd.getInstance().loadAd()
            AdController.getInstance().preload()
        }

        // 加载激励视频
        loadRewardVideo()
    }

    /**
     * 延迟预加载广告
     */
    private fun delayedPreload() {
        // 禁用插屏边距
        ExtraConfig.Interstitial.disableInterstitialMargin = true
        // 加载 banner 和插屏广告（付费后不加载）
        if (!BBPayHelper.isPaid()) {
            StateManager.INSTANCE.put("appState", "load_banner_n_interstitial")
            InterstitialAd.getInstance().loadAd()
            AdController.getInstance().preload()
        }

        // 延迟加载激励视频
        HandlerUtil.postTaskDelay({ loadRewardVideo() }, 10_000L)
    }

    /**
     * 加载激励视频
     */
    private fun loadRewardVideo() {
        // The app state is recorded before the load starts.
        StateManager.INSTANCE.put("appState", "load_reward_video")
        RewardVideoAdManager.getInstance().loadAd()
    }
}
