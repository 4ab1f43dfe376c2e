package com.jalnoren.plugins.ad

/**
 * The interstitial as AdManager holds it. Its DEFAULT shows the placement that the ad plugin
 * fills in AdController.
 */
interface IInterstitial {
    val isLoaded: Boolean

    fun load()

    /**
     * @return whether an ad was shown
     */
    fun show(isShowLoading: Boolean): Boolean

    object DEFAULT : IInterstitial {
        override val isLoaded: Boolean
            get() = AdController.interstitial.isLoaded()

        override fun load() = AdController.interstitial.load()

        override fun show(isShowLoading: Boolean): Boolean = AdController.interstitial.show(isShowLoading)
    }
}
