package com.jalnoren.managers

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.utils.AppLog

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
    }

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
}
