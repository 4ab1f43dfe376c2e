package com.jalnoren.plugin.adbase

import com.jalnoren.plugins.ad.AdController

/**
 * Ads the main process loads at startup, right after the ad SDK init: the launch banner
 * (placement 70), from the ad config cached by the last run. The other placements load once the
 * config request and the game start have both happened (AdBaseManager).
 */
object AdStartupManager {
    fun preloadAds() {
        AdController.bannerSplash.preload()
    }
}
