package com.jalnoren.plugins.interfaces

import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugin.shop.manager.PurchaseManager

/**
 * A pay module that takes the shop's purchases itself instead of the store: it pays the plan
 * and answers through the callback (success, or failure with a code and a message).
 */
interface PayMethodHandler {
    fun pay(plan: PayPlanInfo, callback: PurchaseManager.PayCallback)
}
