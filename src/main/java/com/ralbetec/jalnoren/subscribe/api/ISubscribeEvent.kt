package com.ralbetec.jalnoren.subscribe.api

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

/**
 * The host's own analytics of the subscribe page: page and goods shown, goods clicked, purchases
 * started, succeeded and failed.
 */
interface ISubscribeEvent {
    fun onPageShow(bean: SubscribeEventBean)

    fun onGoodsShow(bean: SubscribeEventBean)

    fun onGoodsClick(bean: SubscribeEventBean)

    fun onPayStart(bean: SubscribeEventBean)

    fun onPaySuccess(bean: SubscribeEventBean)

    fun onPayFailure(bean: SubscribeEventBean)
}
