/*
 * When the manager's query reports success, this adapter passes the plugin's current purchased
 * receipts to the wrapped observer; errors are forwarded to it unchanged.
 */
package com.jalnoren.plugin.googleplaypurchases

import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean

class ActivityReceiptsObserver(
    private val observer: BaseObserver<List<PurchasedBean>>, private val plugin: PluginGooglePlayPurchases,
) : BaseObserver<String>() {

    override fun onNext(t: String) {
        super.onNext(t)
        // The String payload is ignored; the list is read from the plugin when the signal arrives.
        observer.onNext(plugin.getActivityReceipts())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        observer.onError(e)
    }
}
