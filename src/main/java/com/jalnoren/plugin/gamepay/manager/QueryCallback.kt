package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.OwnPurchaseBean
import rx.Observer

/**
 * The store's owned purchases: each is kept as bought, then the caller gets everything owned.
 */
class QueryCallback(private val listener: Observer<List<OwnPurchaseBean>>?) : Observer<List<OwnPurchaseBean>?> {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        listener?.onError(e)
    }

    override fun onNext(purchases: List<OwnPurchaseBean>?) {
        purchases?.forEach { GamePayManager.addPurchase(it) }
        listener?.onNext(GamePayManager.getAllPurchases())
    }
}
