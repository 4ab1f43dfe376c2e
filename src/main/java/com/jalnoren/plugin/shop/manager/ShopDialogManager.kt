package com.jalnoren.plugin.shop.manager

import com.jalnoren.managers.JalnorenPayManager

/**
 * The shop's restore: asks the pay module (or the store) again for what the user has bought.
 */
class ShopDialogManager private constructor() {

    companion object {
        private val manager by lazy { ShopDialogManager() }

        @JvmStatic
        fun getInstance(): ShopDialogManager = manager
    }

    /**
     * 恢复购买
     */
    fun showRecords() {
        JalnorenPayManager.queryPurchasesAsync()
    }
}
