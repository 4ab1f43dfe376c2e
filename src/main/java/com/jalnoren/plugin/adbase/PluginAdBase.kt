/*
 * Plugs the ad module into the app's module framework and connects the app's generic ad slots to
 * this module's ad helpers. initSDK registers the module as an engine listener and fills each
 * AdController slot with an adapter. Each adapter forwards calls to a banner, interstitial, reward
 * video or welcome helper for a fixed placement id. afterSDKInit then records activation and
 * initializes the ad SDK; in the main process it also preloads ads and starts watching the
 * account. Activity, foreground and engine events are passed on to the banner manager, the
 * platform strategy and the RxBus. Companion flags hold the last seen login and membership state
 * and whether the user is on the welcome page.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.core.AppActivateManager
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.adbase.banner.BannerAdManager
import com.jalnoren.plugin.adbase.immersive.ImmersiveAdManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.pcinsert.PcInsertHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.welcomeactivity.WelcomeActivityHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottomAd
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.ad.AdPlacementConfig
import com.jalnoren.plugins.ad.InterstitialAdCallback
import com.jalnoren.plugins.ad.RewardVideoAdCallback
import com.jalnoren.plugins.interfaces.AdPluginInterface
import com.jalnoren.plugins.interfaces.SendDataCallback
import com.jalnoren.plugins.interfaces.WeMediaCallback
import com.jalnoren.plugins.interfaces.WelcomeAdCallback
import com.jalnoren.plugins.interfaces.WelcomeInsertAdCallback
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CommonUtils
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.baseservice.engine.EngineListener
import com.ralbetec.jalnoren.baseservice.engine.EngineManager
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.utils.RxBus

class PluginAdBase(context: Context?) : BaseAppModule<Any>(context), AdPluginInterface, EngineListener {
    companion object {
        /**
         * Last seen login and membership state, shared across instances through the companion and
         * compared on every account change.
         */
        private var isLogin = false
        private var isMember = false
        /**
         * Set true by goBackToHomePage and false by intoGame; it starts false until one of them
         * runs.
         */
        var isInWelcomePage = false
    }

    override fun desc(): String {
        return "广告基础组件2"
    }

    override fun getModuleName(): String {
        return "AdBase"
    }

    override fun autoRegister(): Boolean {
        return true
    }

    /**
     * The module is its own implementation object, so callers that fetch it get this
     * AdPluginInterface.
     */
    override fun getModuleImpl(): Any {
        return this
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The activation times are recorded in every process before the SDK init below.
        AppActivateManager.INSTANCE.activate()
        // Both branches initialize the ad SDK; only the main process preloads ads and registers
        // the account callback.
        if (AppContext.isMainProcess()) {
            initAdSDK()
            AdStartupManager.preloadAds()
            initAccountListener()
        } else {
            initAdSDK()
        }
    }

    /**
     * The flags are taken before the callback is registered, so the first change is compared
     * against the state at startup rather than the false defaults.
     */
    private fun initAccountListener() {
        isLogin = AccountManager.getData().isLogin
        isMember = AccountManager.getData().isMembers
        AccountManager.addAccountCallback(object : AccountCallback {
            override fun onChangeUserData() {
                super.onChangeUserData()
                //用户数据发生变化
                val currentLogin = AccountManager.getData().isLogin
                val currentIsMember = AccountManager.getData().isMembers
                // Ad config is requested again only when login or membership flips. For example,
                // logging in turns false into true and triggers a request, while a data change
                // that leaves both flags the same does not.
                if (isLogin != currentLogin ||
                    isMember != currentIsMember
                ) {
                    requestAdConfig()
                }
                // Stored after the comparison so the next change is measured against this one.
                isLogin = currentLogin
                isMember = currentIsMember
            }
        })
    }

    /**
     * The banner manager is told before the base destroy handling runs, but after it on pause and
     * resume.
     */
    override fun onActivityDestroyed(activity: Activity) {
        BannerAdManager.onActivityDestroyed(activity)
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        BannerAdManager.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        BannerAdManager.onActivityResumed(activity)
    }

    /**
     * Foreground posts true and background posts false under "IS_PLAY_REWARD_AD", so RxBus
     * subscribers to that key follow the app's visibility.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        BBAdPlatformStrategy.onForeground()
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }

    override fun onAppBackground() {
        super.onAppBackground()
        BBAdPlatformStrategy.onBackground()
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    /**
     * Passes false to the manager; the same path serves the account change callback.
     */
    override fun requestAdConfig() {
        AdBaseManager.requestAdConfig(false)
    }

    override fun onGameLoaded() {
        // The qualified super picks EngineListener's implementation, since more than one supertype
        // provides this method.
        super<EngineListener>.onGameLoaded()
        BBLogUtil.startupFlow("onGameLoaded")
        // This is the only engine callback here that acts on ads; the other engine callbacks just
        // log startup progress.
        AdBaseManager.tryFirstLoadAdByGameStart()
    }

    override fun onEngineStart() {
        BBLogUtil.startupFlow("onEngineStart")
    }

    override fun onGameStart() {
        BBLogUtil.startupFlow("onGameStart")
    }

    override fun onGameExit() {
        BBLogUtil.startupFlow("onGameExit")
    }

    override fun onGameCompleted() {
        BBLogUtil.startupFlow("onGameCompleted")
    }

    override fun initHomePage() {
        super<EngineListener>.initHomePage()
    }

    override fun onHomePageCreate() {
        super.onHomePageCreate()
        // The module's ad pages join the debug console when the home page is created, as the
        // other modules' pages do.
        DebugHelper.createDebugSystemPage()
    }

    /**
     * Every call replaces the eight AdController slots with fresh adapter objects.
     */
    override fun initSDK() {
        EngineManager.addListener(this)
        injectionBanner()
        injectionBannerVideo()
        injectionBannerSplash()
        injectionInterstitial()
        injectionRewordVideo()
        injectionWelcomeActivity()
        injectionWelcomeRightBottom()
        injectionWelcomeInsert()
    }

    override fun initAdSDK() {
        AdBaseManager.init()
    }

    override fun goBackToHomePage() {
        super<EngineListener>.goBackToHomePage()
        isInWelcomePage = true
    }

    override fun intoGame() {
        super<EngineListener>.intoGame()
        isInWelcomePage = false
    }

    override fun adFirstPreLoad() {
        AdBaseManager.requestAdExceptSplash()
    }

    /**
     * Placement 16 is used for the parent-center insert here and when releasing its audio.
     */
    override fun isAdParentCenterInsertCanLoad(): Boolean {
        return isAdCanLoad(16)
    }

    override fun loadAdParentCenterInsert(iWeMediaCallback: WeMediaCallback?) {
        PcInsertHelp.INSTANCE.load(iWeMediaCallback)
    }

    override fun showAdParentCenterInsert(rootView: ViewGroup?) {
        PcInsertHelp.INSTANCE.show(rootView)
    }

    override fun closeParentCenterInsert(context: Context?) {
        PcInsertHelp.INSTANCE.onDestroy(context)
    }

    override fun parentCenterInsertOnResume(activity: Activity?) {
        PcInsertHelp.INSTANCE.onResume(activity)
    }

    override fun parentCenterInsertOnPause(activity: Activity?) {
        PcInsertHelp.INSTANCE.onPause(activity)
    }

    override fun parentCenterInsertReleaseAudio() {
        AdBaseUtil.releaseAudio(16)
    }

    override fun sendDataWhenExit(iadSendDataCallback: SendDataCallback) {
        // The caller's onFinish runs from the strategy's completion lambda, not directly from this
        // method.
        BBAdPlatformStrategy.sendDataWhenExit(AppContext.get()) { iadSendDataCallback.onFinish() }
    }

    /**
     * Copies the four arguments into a new WeMediaData and hands it to the click callback manager.
     */
    override fun weMediaNext(appKey: String?, appName: String?, adPlace: String?, isCancel: Boolean) {
        val data = WeMediaData()
        data.appKey = appKey
        data.appName = appName
        data.isCancel = isCancel
        data.places = adPlace
        WeMediaClickCallbackManager.getInstance().weMediaNext(data)
    }

    override fun isAdCanLoad(placementId: Int): Boolean {
        return AdBaseManager.isAdCanLoad(placementId)
    }

    override fun getImmersiveAdInfo(): String? {
        // Returns the immersive ad info serialized to JSON through GsonUtils.
        return GsonUtils.toJson(ImmersiveAdManager.getInfo())
    }

    /**
     * Banner adapter for placement 17. Pausing passes the placement id to the banner manager,
     * while resuming, activity lookup and hiding do not.
     */
    private fun injectionBanner() {
        AdController.banner = object : AdPlacementConfig {
            private val placementId = 17
            // Read on each call: initSDK fills the slot before the ad config has arrived.
            private val loadable get() = AdBaseManager.isAdCanLoad(17)
            override fun isLoadable(): Boolean {
                return loadable
            }

            fun getPlacementId(): Int {
                return placementId
            }

            override fun onActivityPaused(activityName: String?) {
                BannerAdManager.onActivityPaused(placementId, activityName)
            }

            override fun onActivityResumed(activityName: String?) {
                BannerAdManager.onActivityResumed(activityName)
            }

            override fun isInActivity(activityName: String): Boolean {
                return BannerAdManager.isInActivity(activityName)
            }

            override fun canShow(activityName: String?): Boolean {
                return BannerAdManager.canShow(placementId, activityName)
            }

            override fun preload() {
                BannerAdManager.preload(placementId)
            }

            override fun hide() {
                BannerAdManager.hide()
            }
        }
    }

    /**
     * Video banner adapter for placement 41. It shares the banner manager's pause, resume, show
     * and hide handling with the banner slot.
     */
    private fun injectionBannerVideo() {
        AdController.bannerVideo = object : AdPlacementConfig {
            private val placementId = 41
            // Read on each call, like the banner placement.
            private val loadable get() = AdBaseManager.isAdCanLoad(41)
            override fun isLoadable(): Boolean {
                return loadable
            }

            fun getPlacementId(): Int {
                return placementId
            }

            override fun onActivityPaused(activityName: String?) {
                BannerAdManager.onActivityPaused(placementId, activityName)
            }

            override fun onActivityResumed(activityName: String?) {
                BannerAdManager.onActivityResumed(activityName)
            }

            override fun isInActivity(activityName: String): Boolean {
                return BannerAdManager.isInActivity(activityName)
            }

            override fun canShow(activityName: String?): Boolean {
                return BannerAdManager.canShow(placementId, activityName)
            }

            override fun preload() {}

            override fun hide() {
                BannerAdManager.hide()
            }
        }
    }

    /**
     * Splash banner adapter for placement 70. canShow goes through showSplash with true rather
     * than the manager's canShow, and this slot alone also offers refresh and a show time.
     */
    private fun injectionBannerSplash() {
        AdController.bannerSplash = object : AdPlacementConfig {
            private val placementId = 70
            // Read on each call, like the banner placement.
            private val loadable get() = AdBaseManager.isAdCanLoad(70)
            override fun isLoadable(): Boolean {
                return loadable
            }

            fun getPlacementId(): Int {
                return placementId
            }

            override fun onActivityPaused(activityName: String?) {
                BannerAdManager.onActivityPaused(placementId, activityName)
            }

            override fun onActivityResumed(activityName: String?) {
                BannerAdManager.onActivityResumed(activityName)
            }

            override fun isInActivity(activityName: String): Boolean {
                return BannerAdManager.isInActivity(activityName)
            }

            override fun canShow(activityName: String?): Boolean {
                return BannerAdManager.showSplash(placementId, activityName, true)
            }

            override fun preload() {
                BannerAdManager.preload(placementId)
            }

            override fun refresh() {
                BannerAdManager.refresh(placementId)
            }

            override fun hide() {
                BannerAdManager.hide()
            }

            // Takes the show time from the placement config. For example, a config with
            // launchBannerShowTime 5 gives 5, and a missing config gives 3.
            override fun getShowTime(): Int {
                val pConfig = AdBaseManager.getBPlacementConfig(placementId)
                // 无配置时使用默认值
                return pConfig?.launchBannerShowTime ?: 3
            }
        }
    }

    /**
     * Interstitial adapter. Show, load and loaded checks go to InterstitialHelp, with isLoaded
     * passing false.
     */
    private fun injectionInterstitial() {
        AdController.interstitial = object : InterstitialAdCallback {
            public override fun show(isShowLoading: Boolean): Boolean {
                return InterstitialHelp.show(isShowLoading)
            }

            public override fun reportShowFail() {
                // Records a failed entry for ad scene 21 with the LIMITED reason.
                TrackUtil.AppStatEntryAdScene(21, false, StatConst.ShowFailReason.LIMITED)
            }

            override fun isLoaded(): Boolean {
                return InterstitialHelp.isLoaded(false)
            }

            override fun load() {
                InterstitialHelp.load()
            }
        }
    }

    /**
     * Reward video adapter for placement 23, backed by the RewardVideoHelper singleton.
     */
    private fun injectionRewordVideo() {
        AdController.rewardVideo = object : RewardVideoAdCallback {
            private val placementId = 23
            fun getPlacementId(): Int {
                return placementId
            }

            public override fun show() {
                RewardVideoHelper.INSTANCE.showLog("show postTaskSafely22222")
                // The no-argument show is the same as requesting neither net nor traffic
                // verification.
                show(false, false)
            }

            override fun isOpen(): Boolean {
                val pConfig = AdBaseManager.getBPlacementConfig(placementId)
                // Open only when a config exists for placement 23 and it has an ad source. A
                // missing config or an empty source gives false.
                return pConfig != null && !pConfig.isEmptyAdSource
            }

            override fun isLoaded(): Boolean {
                return RewardVideoHelper.INSTANCE.isLoaded(false)
            }

            override fun load() {
                RewardVideoHelper.INSTANCE.load()
            }

            // Finishing a reward video starts a retry load on the helper.
            override fun onFinish() {
                RewardVideoHelper.INSTANCE.retryLoad()
            }

            override fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) {
                // The helper's show runs in a task posted through postSafely, so this method
                // returns before the ad is shown.
                CommonUtils.postSafely {
                    RewardVideoHelper.INSTANCE.showLog("show postTaskSafely11111")
                    RewardVideoHelper.INSTANCE.show(isNetVerify, isTrafficVerify)
                }
            }

            override fun close() {
                // Closing destroys the helper's state using the application context.
                RewardVideoHelper.INSTANCE.onDestroy(AppContext.get())
            }
        }
    }

    /**
     * Welcome page adapter; close triggers a new load on the helper.
     */
    private fun injectionWelcomeActivity() {
        AdController.welcomeActivity = object : WelcomeAdCallback {
            override fun show(activity: Activity?, parentView: ViewGroup?) {
                WelcomeActivityHelper.show(activity, parentView)
            }

            override fun close() {
                WelcomeActivityHelper.load()
            }

            override fun isLoaded(): Boolean {
                return WelcomeActivityHelper.isLoaded(false)
            }
        }
    }

    /**
     * Lower-right welcome ad adapter; like the welcome page slot, close triggers a new load.
     */
    private fun injectionWelcomeRightBottom() {
        AdController.welcomeRightBottom = object : WelcomeAdCallback {
            override fun show(activity: Activity?, parentView: ViewGroup?) {
                WelcomeRightBottomAd.show(activity, parentView)
            }

            override fun close() {
                WelcomeRightBottomAd.load()
            }

            override fun isLoaded(): Boolean {
                return WelcomeRightBottomAd.isLoaded()
            }
        }
    }

    /**
     * Welcome insert adapter. Reset destroys the helper's state with the application context, and
     * preload releases audio for id 4.
     */
    private fun injectionWelcomeInsert() {
        AdController.welcomeInsert = object : WelcomeInsertAdCallback {
            override fun close() {}
            override fun reset() {
                WelcomeInsertHelper.onDestroy(AppContext.get())
            }

            override fun hide(activity: Activity?) {
                // A null activity is ignored, so hide only closes the insert in a known activity.
                if (activity != null) {
                    WelcomeInsertHelper.close(activity)
                }
            }

            // Opens the welcome insert activity through the helper.
            override fun showOnUiThread() {
                WelcomeInsertHelper.showWelcomeInsertActivity()
            }

            override fun isLoaded(): Boolean {
                return WelcomeInsertHelper.isLoaded(false)
            }

            override fun preload() {
                AdBaseUtil.releaseAudio(4)
            }

            override fun onPause(activity: Activity?) {
                WelcomeInsertHelper.onPause(activity)
            }

            override fun onResume(activity: Activity?) {
                WelcomeInsertHelper.onResume(activity)
            }
        }
    }
}
