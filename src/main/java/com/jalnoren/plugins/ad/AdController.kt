package com.jalnoren.plugins.ad

import com.jalnoren.plugins.interfaces.WelcomeAdCallback
import com.jalnoren.plugins.interfaces.WelcomeInsertAdCallback

/**
 * The ad placements of the app. The ad plugin fills each slot; an empty slot loads and shows
 * nothing.
 */
object AdController {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance(): AdController = this

    @JvmField
    var banner: AdPlacementConfig = AdPlacementConfig.DEFAULT

    @JvmField
    var bannerVideo: AdPlacementConfig = AdPlacementConfig.DEFAULT

    @JvmField
    var bannerSplash: AdPlacementConfig = AdPlacementConfig.DEFAULT

    @JvmField
    var interstitial: InterstitialAdCallback = InterstitialAdCallback.DEFAULT

    @JvmField
    var rewardVideo: RewardVideoAdCallback = RewardVideoAdCallback.DEFAULT

    @JvmField
    var welcomeActivity: WelcomeAdCallback = WelcomeAdCallback.DEFAULT

    @JvmField
    var welcomeRightBottom: WelcomeAdCallback = WelcomeAdCallback.DEFAULT

    @JvmField
    var welcomeInsert: WelcomeInsertAdCallback = WelcomeInsertAdCallback.DEFAULT

    /**
     * The rewarded video, under the names its callers use.
     */
    val reward: RewardVideoAdCallback
        get() = rewardVideo

    val rewardAd: RewardVideoAdCallback
        get() = rewardVideo

    private val screensWithAds = mutableSetOf<String>()

    fun isBannerEnabled(): Boolean = banner.isLoadable()

    /**
     * Once the ad config is loaded, the placements are preloaded.
     */
    fun onAdConfigsLoaded() {
        preload()
    }

    fun preload() {
        banner.preload()
        bannerSplash.preload()
        if (!interstitial.isLoaded()) interstitial.load()
        if (rewardVideo.isOpen() && !rewardVideo.isLoaded()) rewardVideo.load()
        welcomeInsert.preload()
    }

    /**
     * A screen that shows ads opened: the ads it may show are loaded.
     */
    @JvmStatic
    fun loadAd(screen: String) {
        synchronized(screensWithAds) { screensWithAds.add(screen) }
        if (!interstitial.isLoaded()) interstitial.load()
    }

    @JvmStatic
    fun destroyAd(screen: String) {
        synchronized(screensWithAds) { screensWithAds.remove(screen) }
    }

    /**
     * The user paid: no ad shows from now on.
     */
    fun removeAds() {
        closeAll()
    }

    /**
     * Takes down what shows now: banners, the welcome insert and the rewarded video.
     */
    fun closeAll() {
        banner.hide()
        bannerVideo.hide()
        bannerSplash.hide()
        welcomeInsert.close()
        rewardVideo.close()
    }

    /**
     * Resets the placements after a payment: what shows is taken down and the insert starts over.
     */
    fun reset() {
        closeAll()
        welcomeInsert.reset()
    }

    fun isWelcomeInsertReady(): Boolean = welcomeInsert.isLoaded()

    fun showWelcomeInsert() {
        welcomeInsert.showOnUiThread()
    }
}
