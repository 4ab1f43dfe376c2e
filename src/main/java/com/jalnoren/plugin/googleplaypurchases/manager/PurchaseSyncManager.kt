package com.jalnoren.plugin.googleplaypurchases.manager

/**
 * Reads the owned purchases again when the home page comes back, so that a purchase finished or
 * refunded outside the app updates the stored flags.
 */
object PurchaseSyncManager {

    fun onResume() {
        GooglePlayPurchaseManager.queryInAppPurchases(null)
    }
}
