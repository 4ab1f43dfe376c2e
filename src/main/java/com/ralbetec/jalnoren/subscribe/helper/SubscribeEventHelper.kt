package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean

/**
 * Hands the subscribe page's events to the host's own analytics, when it set one; without one
 * every call does nothing.
 */
object SubscribeEventHelper {
    private var event: ISubscribeEvent? = null

    fun setEvent(event: ISubscribeEvent) {
        this.event = event
    }

    fun recordPageEvent(bean: SubscribeEventBean) {
        event?.onPageShow(bean)
    }

    fun recordGoodsShow(bean: SubscribeEventBean) {
        event?.onGoodsShow(bean)
    }

    fun recordGoodsClick(bean: SubscribeEventBean) {
        event?.onGoodsClick(bean)
    }

    /**
     * The subscribe button was pressed (before the network and login checks).
     */
    fun trackStart(bean: SubscribeEventBean) {
        event?.onGoodsClick(bean)
    }

    fun trackPayStart(bean: SubscribeEventBean) {
        event?.onPayStart(bean)
    }

    /**
     * The purchase stopped before the store was asked (no network, no login, parent gate).
     */
    fun trackFailure(bean: SubscribeEventBean) {
        event?.onPayFailure(bean)
    }

    fun recordPaySuccess(bean: SubscribeEventBean) {
        event?.onPaySuccess(bean)
    }

    fun recordPayFailure(bean: SubscribeEventBean) {
        event?.onPayFailure(bean)
    }
}
