package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import rx.Observer

/**
 * The store's answer to paying the plan: a bought plan is kept for good and the caller hears
 * "forever"; a failure goes on as it is.
 */
class PayCallback(private val listener: Observer<String>?, private val plan: PayPlanInfo) : Observer<String> {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        listener?.onError(e)
    }

    override fun onNext(result: String) {
        val sku = plan.sku ?: plan.id ?: ""
        GamePayManager.addPurchase(OwnPurchaseBean(sku, plan.payModuleIdList).apply {
            purchaseTime = System.currentTimeMillis()
            purchaseType = JalnorenPayManager.PURCHASE_TYPE_FOREVER
        })
        listener?.onNext(JalnorenPayManager.PURCHASE_TYPE_FOREVER)
    }
}
