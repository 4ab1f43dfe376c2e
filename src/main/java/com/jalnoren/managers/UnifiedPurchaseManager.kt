package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.pao.AgreementLauncher

/**
 * One door to purchases for the shop: the game's pay module ("GamePay", through
 * JalnorenPayManager) when the app has one, else the store (AgreementLauncher). Results go back
 * to the game as JalnorenPayManager sends them.
 */
object UnifiedPurchaseManager {

    /**
     * The game's pay module, or null when the store pays.
     */
    @JvmStatic
    fun getPayHandler(): Any? = JalnorenPayManager.plugin

    /**
     * The pay module's plan for the module id, or null when it has none.
     */
    @JvmStatic
    fun findPayPlanById(moduleId: String): PayPlanInfo? {
        val data = JalnorenPayManager.createPayMethodData(moduleId) ?: return null
        val plan = PayPlanInfo.create(data.productName, moduleId, data.price, data.paySuccessTip, data.sku, data.priceType)
        plan.payModuleIdList = data.moduleIDList
        plan.isAutoRenew = data.isLimitFree
        return plan
    }

    /**
     * What the user owns: the pay module's purchases, else the store's; null when neither answers.
     */
    @JvmStatic
    fun getOwnedPurchases(): List<OwnPurchaseBean>? =
        JalnorenPayManager.queryPurchases() ?: AgreementLauncher.getPurchasesList()

    /**
     * Tells the game the purchase succeeded with this purchase type.
     */
    @JvmStatic
    fun recordPurchase(purchaseType: String) {
        JalnorenPayManager.callbackPaySucceed(purchaseType)
    }

    /**
     * Tells the game the purchase failed.
     */
    @JvmStatic
    fun resetPurchaseState() {
        JalnorenPayManager.callbackPayFail()
    }
}
