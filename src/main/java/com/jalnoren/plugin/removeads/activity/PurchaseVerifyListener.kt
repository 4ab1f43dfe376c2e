/*
 * Once verification passes, buys the activity's current unlockSku and reports the result through
 * the given PurchaseObserver.
 */
package com.jalnoren.plugin.removeads.activity

import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao

/**
 * 验证通过后购买购买页面当前的商品
 */
class PurchaseVerifyListener internal constructor(
    private val activity: PurchaseActivity,
    private val observer: PurchaseObserver
) : VerifyListener {

    override fun verifySuccessful() {
        val data = PayMethodData.createPurchasingData(activity.unlockSku)
        GooglePlayPurchasesPao.pay(data, observer)
    }

    /**
     * Failed verification starts no purchase, and the flag is ignored.
     */
    override fun verifyFailure(flag: Boolean) {}
}
