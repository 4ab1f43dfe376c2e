package com.jalnoren.plugin.googleplaypurchases

import com.jalnoren.plugin.googleplaypurchases.manager.GooglePlayPurchaseManager

/**
 * First reads of the store when the home page is created: owned purchases (flags, receipts) and the
 * purchase history; the module's page joins the debug console, as the other modules' pages do then.
 */
object PurchaseInitializer {

    fun initialize() {
        GooglePlayPurchaseManager.queryInAppPurchases(null)
        GooglePlayPurchaseManager.queryInAppHistory(null)
        PurchaseDebugPage.createDebugPage()
    }
}
