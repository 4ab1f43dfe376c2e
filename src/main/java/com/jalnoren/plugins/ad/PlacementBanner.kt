package com.jalnoren.plugins.ad

/**
 * A banner slot of AdManager, played by the AdController placement that the ad plugin fills
 * (looked up on every call, so a placement filled later is the one played).
 */
class PlacementBanner(private val placement: () -> AdPlacementConfig) : IBanner {

    override fun preLoad() = placement().preload()

    override fun showBanner(activityName: String?) {
        placement().showBanner(activityName)
    }

    override fun removeBanner(activityName: String?) {
        activityName?.let { placement().hideBanner(it) }
    }

    override fun removeAllBanner() = placement().hide()

    override fun isCanLoad(): Boolean = placement().isLoadable()

    override fun getShowTime(): Int = placement().getShowTime()

    override fun isLoaded(activityName: String?): Boolean = activityName != null && placement().isInActivity(activityName)

    override fun isShowing(activityName: String): Boolean = placement().isBannerShowing(activityName)
}
