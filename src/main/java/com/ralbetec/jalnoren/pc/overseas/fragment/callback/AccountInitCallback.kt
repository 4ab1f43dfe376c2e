/*
 * Hooks implemented by the host, which the account menu forwards its store, subscription and
 * restore actions to.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.callback

interface AccountInitCallback {

    fun openShopRecordsView()

    fun openSubsView()

    fun openSubsManager(sku: String?)

    fun isSupportInApp(): Boolean

    fun restorePurchases()
}
