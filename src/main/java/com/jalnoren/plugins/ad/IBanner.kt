/*
 * Defines the banner placement contract, keyed by activity name so a placement can be shown,
 * checked or removed per activity. cleanCache and getShowTime have defaults, with a polling value
 * of 3, and DEFAULT supplies a no-op implementation.
 */
package com.jalnoren.plugins.ad

interface IBanner {

    fun preLoad()

    /**
     * @param activityName 需要显示的activity
     */
    fun showBanner(activityName: String?)

    /**
     * @param activityName 需要隐藏的activity
     */
    fun removeBanner(activityName: String?)

    /**
     * 移除广告
     */
    fun cleanCache() {}

    /**
     * 移除所有跟广告
     */
    fun removeAllBanner()

    /**
     * 是否可加载
     */
    fun isCanLoad(): Boolean

    /**
     * 轮询时间
     */
    fun getShowTime(): Int = 3

    /**
     * @param activityName 当前的activity
     * @return 是否完成加载
     */
    fun isLoaded(activityName: String?): Boolean

    /**
     * @param activityName 当前的activity
     * @return 是否正在显示
     */
    fun isShowing(activityName: String): Boolean

    /**
     * Does nothing and reports false for every check, so a field can hold it in place of null and
     * callers need no null checks.
     */
    object DEFAULT : IBanner {
        override fun isCanLoad(): Boolean = false

        override fun isLoaded(activityName: String?): Boolean = false

        override fun isShowing(activityName: String): Boolean = false

        override fun preLoad() {}

        override fun showBanner(activityName: String?) {}

        override fun removeBanner(activityName: String?) {}

        override fun removeAllBanner() {}

    }
}
