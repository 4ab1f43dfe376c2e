/*
 * Contract for the interstitial placement. DEFAULT never loads or shows anything: isLoaded and
 * show return false, and load and reportShowFail do nothing, so a slot that holds it stays empty.
 */
package com.jalnoren.plugins.ad

/**
 * The interstitial placement that the ad plugin fills.
 */
interface InterstitialAdCallback {
    fun show(isShowLoading: Boolean): Boolean
    fun reportShowFail()
    fun isLoaded(): Boolean
    fun load()

    companion object {
        @JvmField
        val DEFAULT: InterstitialAdCallback = object : InterstitialAdCallback {
            override fun show(isShowLoading: Boolean) = false
            override fun reportShowFail() {}
            override fun isLoaded() = false
            override fun load() {}
        }
    }
}
