package com.ralbetec.jalnoren.subscribe.base.listener

/**
 * The host hears here when a subscription was bought, restored, or earned by a reward video.
 */
interface SubscribeActionListener {
    fun onPaySuccess()

    fun onRestoreSuccess()

    fun onRewardSuccess()
}
