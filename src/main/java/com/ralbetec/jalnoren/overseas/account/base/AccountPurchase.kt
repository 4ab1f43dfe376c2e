package com.ralbetec.jalnoren.overseas.account.base

import android.content.Context
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * The account side of purchases: the store's receipts (read from the purchases module) and the
 * orders an account holds. There is no account service in this build, so no order is bound to an
 * account and nothing is synced or found.
 */
class AccountPurchase internal constructor() {

    private fun store(): PurchasesPlugin? =
        AppModuleManager.get().getModule(ModuleConstants.GOOGLE_PLAY_PURCHASES) as? PurchasesPlugin

    /** Receipts of what the store says the user owns now. */
    fun getActivityReceipts(callback: RequestCallback<MutableList<PurchasedBean>>) {
        val plugin = store() ?: return callback.onFail(NO_STORE)
        plugin.getActivityReceipts(ReceiptsObserver(callback))
    }

    fun getActivityReceipts(): MutableList<PurchasedBean>? = store()?.getActivityReceipts()

    /** Receipts of everything the store says the user ever bought. */
    fun getHistoryReceipts(callback: RequestCallback<MutableList<PurchasedBean>>) {
        val plugin = store() ?: return callback.onFail(NO_STORE)
        plugin.getHistoryReceipts(ReceiptsObserver(callback))
    }

    fun getHistoryReceipts(): MutableList<PurchasedBean>? = store()?.getHistoryReceipts()

    /** Store names of these products, as receipts without a token. */
    fun getProductDetails(skus: List<String>, callback: RequestCallback<List<PurchasedBean>>) {
        val plugin = store() ?: return callback.onFail(NO_STORE)
        val beans = skus.mapNotNull { sku ->
            plugin.getSkuDetails(sku)?.let { PurchasedBean(it.name, sku, 0, "", "", "") }
        }
        callback.onSuccess(beans)
    }

    fun isOrderBindOtherAccount(): Boolean = false

    fun findAccount(context: Context?, callback: RequestCallback<Any>?) {
        callback?.onFail(AccountUi.UNAVAILABLE)
    }

    fun syncOrder(context: Context?, purchase: PurchasedBean, callback: RequestCallback<String>?) {
        callback?.onFail(AccountUi.UNAVAILABLE)
    }

    private class ReceiptsObserver(
        private val callback: RequestCallback<MutableList<PurchasedBean>>
    ) : BaseObserver<List<PurchasedBean>>() {
        override fun onNext(t: List<PurchasedBean>) {
            callback.onSuccess(ArrayList(t))
        }

        override fun onError(e: Throwable) {
            callback.onFail(e.message)
        }
    }

    companion object {
        private const val NO_STORE = "no store"
    }
}
