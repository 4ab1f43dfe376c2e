package com.jalnoren.plugins.pao

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.jalnoren.app.App
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugin.adbase.rewardvideo.PlaySoundManager
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BVideoPatch
import com.ralbetec.jalnoren.ad.strategy.api.BVideoPatchListener
import com.ralbetec.jalnoren.ad.core.GameNativeAdLoader
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager

/**
 * The ad manager's facade: the server's ad switches (saved by the ad core as "<name>_state" =
 * "1" when on) and the placements that the ad plugin fills in AdController. Without the plugin
 * the placements are empty: nothing is ready and nothing shows.
 */
object AdManagerPao {

    private fun isSwitchOn(key: String): Boolean = SpUtil.getString(key, "0") == "1"

    /**
     * The media ("we-media") ad shown again on the welcome screen.
     */
    @JvmStatic
    fun isMediaWelcomReOpen(): Boolean = isSwitchOn("welcome_re_state")

    /**
     * The welcome re-show limited to one ad: the server sends no such switch, so it is off.
     */
    @JvmStatic
    fun isMediaWelcomReOnlyOne(): Boolean = false

    @JvmStatic
    fun isMediaMvReOpen(): Boolean = isSwitchOn("mv_re_state")

    @JvmStatic
    fun isMediaWallAdOpen(): Boolean = isSwitchOn("ad_wall_state")

    @JvmStatic
    fun isThirdBannerOpen(): Boolean = isSwitchOn("thirdad_banner_state")

    /**
     * The built-in self ads of a placement, as JSON; an empty list when the app has none.
     */
    @JvmStatic
    fun getDefaultSelfAdData(placement: String): String = "[]"

    @JvmStatic
    fun bannerAdvertiserTypeIsTradPlus(): Boolean = false

    @JvmStatic
    fun interstitialAdvertiserTypeIsTradPlus(): Boolean = false

    @JvmStatic
    fun checkBanner(): Boolean = AdController.banner.isLoadable()

    @JvmStatic
    fun addBanner(activity: Activity?) {
        activity?.let { AdController.banner.showBanner(it.javaClass.name) }
    }

    @JvmStatic
    fun removeBanner(activity: Activity?) {
        activity?.let { removeBanner(it.javaClass.name) }
    }

    @JvmStatic
    fun removeBanner(activityName: String) {
        AdController.banner.hideBanner(activityName)
    }

    @JvmStatic
    fun removeAllBanner() {
        AdController.banner.hide()
        AdController.bannerVideo.hide()
        AdController.bannerSplash.hide()
    }

    @JvmStatic
    fun forceRemoveAllBanner() = removeAllBanner()

    @JvmStatic
    fun isInspireOpen(): Boolean = AdController.rewardVideo.isOpen()

    @JvmStatic
    fun isRewordVideoReady(): Boolean = AdController.rewardVideo.isLoaded()

    @JvmStatic
    fun preloadRewordVideo() = AdController.rewardVideo.load()

    @JvmStatic
    fun showRewordVideo(isNetVerify: Boolean, isTrafficVerify: Boolean) = AdController.rewardVideo.show(isNetVerify, isTrafficVerify)

    /**
     * Stops the rewarded video's own sounds (no network, no Wi-Fi).
     */
    @JvmStatic
    fun stopRewardVideoSound() = PlaySoundManager.stopSound()

    private const val GAME_NATIVE_PLACEMENT = "2"
    private var gameNativeListSet = false

    /**
     * The game's native ad: the units of placement 2 of the ad module's config, loaded one after
     * another by GameNativeAdLoader through their networks' modules (AdMob: "Admob").
     */
    private fun gameNativeAd(): GameNativeAdLoader {
        val loader = GameNativeAdLoader.getInstance()
        val placement = if (gameNativeListSet) null
            else AdPlacementRequestManager.getInstance(App.get()).getPlacement(GAME_NATIVE_PLACEMENT)
        if (placement != null) {
            gameNativeListSet = true
            loader.setAdList(placement.adUnitList.orEmpty().map { unit ->
                AdConfigItemBean(unit.adVertiserID.toString(), placement.format.toString()).apply {
                    advertiserName = AdProviderType.getName(unit.adVertiserID)
                    adAppId = unit.appId
                    adUnitId = unit.unitId
                }
            })
        }
        return loader
    }

    @JvmStatic
    fun isGameNativeAdLoad(): Boolean = gameNativeAd().hasLoadedAd()

    @JvmStatic
    fun showGameNativeAd(x: Int, y: Int, width: Int, height: Int): Boolean =
        gameNativeAd().showLoadedAd(height, width, x, y)

    @JvmStatic
    fun removeGameNativeAd() = gameNativeAd().removeNativeAd()

    private const val VIDEO_PATCH_PLACEMENT = 27
    private var videoPatch: BVideoPatch? = null

    /**
     * The ad before a video: placement 27 of the ad module's config, in the ad core's VideoPatch
     * format. Asked while not loaded, it starts a load; the next ask finds it ready.
     */
    private fun videoPatch(): BVideoPatch? {
        if (videoPatch == null && AdPlacementRequestManager.getInstance(App.get()).getPlacement(VIDEO_PATCH_PLACEMENT.toString()) != null) {
            videoPatch = BVideoPatch().apply {
                setAdPlacementId(VIDEO_PATCH_PLACEMENT)
                setParam(AdParam.VideoPatch())
                setListener(object : BVideoPatchListener {
                    override fun onLoad(adInfo: BAdInfo?) {}
                    override fun onShow(adInfo: BAdInfo?) {}
                    override fun onClick(adInfo: BAdInfo?) {}
                    override fun onClose(adInfo: BAdInfo?) {}
                    override fun onSkip(adInfo: BAdInfo?) {}
                    override fun onFail(error: AdError?) {}
                })
            }
        }
        return videoPatch
    }

    @JvmStatic
    fun isVideoPatchPreReady(): Boolean {
        val ad = videoPatch() ?: return false
        if (!ad.isLoaded && !ad.isLoading) ad.load(App.get())
        return ad.isLoaded
    }

    @JvmStatic
    fun getVideoPatchPreView(): View? {
        val activity = App.get().curAct ?: return null
        val container = FrameLayout(activity)
        return if (videoPatch()?.show(activity, container) == true) container else null
    }

    /**
     * The video's pre-roll ended: the shown ad closes and the next one loads.
     */
    @JvmStatic
    fun videoPatchClose() {
        videoPatch?.close(App.get())
        videoPatch?.load(App.get())
    }
}
