package com.jalnoren.plugin.googleplaypurchases.manager

import com.jalnoren.plugin.googleplaypurchases.constants.BillingConstants
import com.jalnoren.utils.SpUtils

/**
 * Keeps the stored no-ad flag in step with what the billing results say.
 */
object PurchaseStateManager {

    /** The 7-day ad-removal purchase was acknowledged: ads are off. */
    fun markRemoveAdsPurchased() {
        SpUtils.put(BillingConstants.PLUGIN_TAG, true)
    }

    /** The 7-day ad-removal purchase expired and was consumed: ads are on again. */
    fun resetPurchaseState() {
        SpUtils.put(BillingConstants.PLUGIN_TAG, false)
    }

    /** A purchase update came back OK without purchases: read the owned purchases again. */
    fun onPurchasesEmpty() {
        GooglePlayPurchaseManager.queryInAppPurchases(null)
    }
}
