package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import java.util.ArrayList

/**
 * The subscription plugin: opens the subscribe page from a source, restores purchases and reports
 * an entry's exposure.
 */
interface ISubscribe {
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String?,
        bannerPaths: ArrayList<String>?,
        isShowReward: Boolean?
    )

    fun restorePurchases()

    fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean)
}
