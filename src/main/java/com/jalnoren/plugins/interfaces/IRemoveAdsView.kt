package com.jalnoren.plugins.interfaces

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * The remove-ads plugin: whether the user removed ads or unlocked all, and its purchase screens.
 */
interface IRemoveAdsView {
    fun init()

    fun destroy()

    fun hasRemoveAd(): Boolean

    fun hasRemoveAll(): Boolean

    fun needShowAdView(): Boolean

    fun isCanRemoveAds(): Boolean

    fun show(source: SubscribeSourceRouteBean)

    fun showToSubscribeDialog()
}
