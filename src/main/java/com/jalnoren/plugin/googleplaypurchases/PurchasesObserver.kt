/*
 * Turns the manager's String completion signal into owned purchases for a nullable listener: on
 * success it re-reads plugin.queryPurchases(), errors are forwarded, and a null listener receives
 * nothing.
 */
package com.jalnoren.plugin.googleplaypurchases

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.net.observer.BaseObserver
import rx.Observer

class PurchasesObserver(
    private val observer: Observer<List<OwnPurchaseBean>>?,
    private val plugin: PluginGooglePlayPurchases
) : BaseObserver<String>() {
    override fun onNext(t: String) {
        super.onNext(t)
        observer?.onNext(plugin.queryPurchases())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        observer?.onError(e)
    }
}
