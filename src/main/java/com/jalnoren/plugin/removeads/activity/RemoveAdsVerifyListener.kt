/*
 * Once verification passes, buys the fixed "remove_ads" product and passes the result to the
 * supplied PurchaseObserver.
 */
package com.jalnoren.plugin.removeads.activity

import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao

/**
 * 验证通过后购买去除广告商品
 */
class RemoveAdsVerifyListener internal constructor(private val observer: PurchaseObserver) : VerifyListener {

    override fun verifySuccessful() {
        val data = PayMethodData.createPurchasingData("remove_ads")
        GooglePlayPurchasesPao.pay(data, observer)
    }

    /**
     * Failed verification starts no purchase.
     */
    override fun verifyFailure(flag: Boolean) {}
}
