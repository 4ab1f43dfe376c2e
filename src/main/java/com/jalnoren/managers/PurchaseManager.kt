package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.pao.AgreementLauncher
import com.jalnoren.utils.AppLog
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * The purchases hub: what the user owns, refreshed from the purchases plugin.
 */
object PurchaseManager {
    @JvmField
    val instance = this

    @Volatile
    var lastRefresh = 0L
        private set

    /**
     * Asks the purchases plugin for the owned purchases again.
     */
    @JvmStatic
    fun refresh() {
        lastRefresh = System.currentTimeMillis()
        AppLog.d("PurchaseManager", "refresh")
        AgreementLauncher.queryPurchasesAsync(null)
    }

    /**
     * A screen asks for the owned purchases again; the reason goes to the log.
     */
    @JvmStatic
    fun refreshPurchases(reason: String) {
        AppLog.d("PurchaseManager", "refreshPurchases: $reason")
        refresh()
    }

    @JvmStatic
    fun getPurchaseList(refresh: Boolean): List<OwnPurchaseBean>? = getOwnPurchases(refresh)

    /**
     * What the user owns (the pay module's or the store's purchases); refresh asks again first.
     */
    @JvmStatic
    @JvmOverloads
    fun getOwnPurchases(refresh: Boolean = false): List<OwnPurchaseBean>? {
        if (refresh) {
            refresh()
        }
        return UnifiedPurchaseManager.getOwnedPurchases()
    }

    /**
     * How the game's goods unlock for now (the "GamePay" config's purchaseType): "once", "oneDay",
     * "timeLimit" or "forever"; "oneDay" until the config says otherwise.
     */
    @JvmStatic
    fun getPurchaseType(): String =
        ConfigManager.getInstance().getConfig("GamePay", "purchaseType", JalnorenPayManager.PURCHASE_TYPE_ONE_DAY)

    /**
     * How long a time-limited unlock lasts, in milliseconds (the "GamePay" config's unlockTime).
     */
    @JvmStatic
    fun getUnlockTime(): Long = ConfigManager.getInstance().getConfig("GamePay", "unlockTime", 0L)

    /**
     * Ads may be shown while goods unlock by watching them: once, for a day, or for good.
     */
    @JvmStatic
    fun canShowAd(purchaseType: String): Boolean = purchaseType == JalnorenPayManager.PURCHASE_TYPE_ONCE ||
            purchaseType == JalnorenPayManager.PURCHASE_TYPE_ONE_DAY || purchaseType == JalnorenPayManager.PURCHASE_TYPE_FOREVER

    /**
     * The game's pay module (GamePay), or null when the store pays.
     */
    fun getPurchaseHandler(): Any? = UnifiedPurchaseManager.getPayHandler()

    /**
     * The pay module's plan for the module id, or null when it has none.
     */
    fun getPurchaseInfo(moduleId: String): PayPlanInfo? = UnifiedPurchaseManager.findPayPlanById(moduleId)

    /**
     * Pays the plan (through the pay module, else the store); the game hears the result.
     */
    fun purchase(plan: PayPlanInfo) {
        JalnorenPayManager.pay(plan.toPayMethodData())
    }

    /**
     * The game asks for the goods of these modules; the game hears their details.
     */
    fun setModuleIds(moduleIds: List<String>?) {
        JalnorenPayManager.getSkuDetails(moduleIds)
    }
}
