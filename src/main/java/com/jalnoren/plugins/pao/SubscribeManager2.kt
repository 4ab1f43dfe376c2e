package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.ISubscribe
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * Facade of the subscription plugin (module "Subscribe", looked up as ISubscribe on every call):
 * opens the subscribe page from a source, restores purchases and reports an entry's exposure.
 * Every call does nothing when the app has no subscription plugin.
 */
object SubscribeManager2 {

    @JvmField
    val instance: SubscribeManager2 = this

    @JvmField
    val router: SubscribeRouter = SubscribeRouter

    /**
     * The source of the entry on screen; ViewExposureManager reports exposures against it.
     */
    private var route: SubscribeSourceRouteBean? = null

    val sourceRoute: SubscribeSourceRouteBean?
        get() = route

    private val plugin: ISubscribe?
        get() = BasePao.getPlugin(AppModuleName.Subscribe) as? ISubscribe

    fun setSourceRoute(bean: SubscribeSourceRouteBean?) {
        route = bean
    }

    fun showSubscribe(activity: Activity?, bean: SubscribeSourceRouteBean, showReward: Boolean) {
        SubscribeRouter.open(activity, bean, showReward)
    }

    @JvmStatic
    fun openSubscribe(activity: Activity?, bean: SubscribeSourceRouteBean, showReward: Boolean) {
        SubscribeRouter.open(activity, bean, showReward)
    }

    fun subscribe(activity: Activity?, bean: SubscribeSourceRouteBean, showReward: Boolean) {
        SubscribeRouter.open(activity, bean, showReward)
    }

    @JvmStatic
    fun restorePurchases() {
        plugin?.restorePurchases()
    }

    fun reportExposure(bean: SubscribeSourceRouteBean) {
        plugin?.sendEntryExposureEvent(bean)
    }

    object SubscribeRouter {

        /**
         * The subscription plugin, or null when the app has none: an entry is shown only with it.
         */
        fun getRouteInfo(): ISubscribe? = plugin

        fun exposure(bean: SubscribeSourceRouteBean) {
            reportExposure(bean)
        }

        /**
         * Opens the subscribe page over the activity; without an activity nothing opens.
         */
        fun open(activity: Activity?, bean: SubscribeSourceRouteBean, showReward: Boolean) {
            activity ?: return
            plugin?.toSubscribe(activity, bean, null, null, showReward)
        }

        @JvmStatic
        fun update(activity: Activity?, bean: SubscribeSourceRouteBean) {
            setSourceRoute(bean)
            open(activity, bean, false)
        }
    }
}
