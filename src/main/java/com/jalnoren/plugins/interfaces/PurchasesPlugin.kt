package com.jalnoren.plugins.interfaces

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

/**
 * The store purchases plugin: pays plans, and tells what the user owns and what products cost.
 */
interface PurchasesPlugin {
    fun pay(data: PayPlanInfo, listener: Observer<String>?)

    fun pay(data: PayPlanInfo, listener: Observer<String>?, showLoading: Boolean)

    /**
     * Sends the purchase history of the product type to the game's callback.
     */
    fun queryHistoryPurchasesAsync(productType: String, callbackType: String, callbackName: String)

    fun queryPurchases(): List<OwnPurchaseBean>

    fun queryPurchasesAsync(listener: Observer<List<OwnPurchaseBean>>?)

    fun releasePurchasesService()

    fun isNoAd(): Boolean

    fun isSubscribeVip(): Boolean

    fun isUnlockAll(): Boolean

    fun getSkuDetails(skuList: List<PurchaseBean?>, observer: Observer<List<SkuDetailBean>>?)

    fun getSkuDetails(sku: String): SkuDetailBean?

    fun getActivityReceipts(observer: BaseObserver<List<PurchasedBean>>)

    fun getHistoryReceipts(observer: BaseObserver<List<PurchasedBean>>)

    fun getActivityReceipts(): MutableList<PurchasedBean>

    fun getHistoryReceipts(): MutableList<PurchasedBean>
}
