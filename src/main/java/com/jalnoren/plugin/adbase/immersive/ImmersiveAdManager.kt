package com.jalnoren.plugin.adbase.immersive

import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper

/**
 * What the game reads before it blends an ad into its own scene: for each full-screen ad kind,
 * whether one is loaded and ready (no load or retry is started by asking).
 */
object ImmersiveAdManager {
    fun getInfo(): Map<String, Boolean> = linkedMapOf(
        "interstitial" to InterstitialHelp.provider.isLoaded(),
        "rewardVideo" to RewardVideoHelper.INSTANCE.provider.isLoaded(),
        "welcomeInsert" to WelcomeInsertHelper.provider.isLoaded(),
    )
}
