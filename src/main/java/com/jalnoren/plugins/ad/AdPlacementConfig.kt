package com.jalnoren.plugins.ad

/**
 * A banner placement that the ad plugin fills: whether it may load and show in an activity.
 */
interface AdPlacementConfig {
    fun isLoadable(): Boolean
    fun onActivityPaused(activityName: String?)
    fun onActivityResumed(activityName: String?)
    fun isInActivity(activityName: String): Boolean
    fun canShow(activityName: String?): Boolean
    fun preload()
    fun hide()
    fun refresh() {}

    /**
     * Seconds the placement shows; 0 when it has no limit.
     */
    fun getShowTime(): Int = 0

    /**
     * Shows the banner in the activity when the placement may show there.
     */
    fun showBanner(activityName: String?): Boolean = isLoadable() && canShow(activityName)

    fun isBannerShowing(activityName: String): Boolean = isInActivity(activityName)

    fun hideBanner(activityName: String) {
        if (isInActivity(activityName)) hide()
    }

    companion object {
        @JvmField
        val DEFAULT: AdPlacementConfig = object : AdPlacementConfig {
            override fun isLoadable() = false
            override fun onActivityPaused(activityName: String?) {}
            override fun onActivityResumed(activityName: String?) {}
            override fun isInActivity(activityName: String) = false
            override fun canShow(activityName: String?) = false
            override fun preload() {}
            override fun hide() {}
        }
    }
}
