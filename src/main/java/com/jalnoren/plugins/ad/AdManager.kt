package com.jalnoren.plugins.ad

import com.jalnoren.plugins.interfaces.IAdWelcomeActivity
import com.jalnoren.plugins.interfaces.IAdWelcomeInsert

/**
 * @Desc:     广告管理逻辑
 */
object AdManager {
    /**
     * 小广告
     */
    @JvmField
    var banner: IBanner = PlacementBanner { AdController.banner }

    /**
     * banner 视频
     */
    @JvmField
    var bannerVideo: IBanner = PlacementBanner { AdController.bannerVideo }

    /**
     * 启屏广告
     */
    @JvmField
    var welcomeActivity: IAdWelcomeActivity = IAdWelcomeActivity.DEFAULT

    /**
     * 插屏广告
     */
    @JvmField
    var interstitial: IInterstitial = IInterstitial.DEFAULT

    /**
     * 插屏广告
     */
    @JvmField
    var welComeInsert: IAdWelcomeInsert = IAdWelcomeInsert.DEFAULT

    /**
     * 激励广告
     */
    @JvmField
    var rewordVideo: IRewordVideo = IRewordVideo.DEFAULT

    /**
     * 闪屏广告 插件狭义闪屏逻辑和其他地方的逻辑区分开，
     */
    @JvmField
    var bannerSplash: IBanner = PlacementBanner { AdController.bannerSplash }
}
