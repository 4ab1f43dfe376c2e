package com.jalnoren.plugins.pao

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugin.shop.manager.PurchaseManager
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.jalnoren.utils.UIUtil
import rx.Observer
import java.util.Collections

/**
 * Launches the store's purchase flows and answers what the user owns, through the store purchases
 * plugin (the same one as GooglePlayPurchasesPao). Without it nothing is owned and flows fail.
 */
object AgreementLauncher {
    @JvmField
    val instance = this

    /**
     * Skus that the app asked about as subscriptions: its VIP products.
     */
    private val subscriptionSkus = Collections.synchronizedSet(mutableSetOf<String>())

    private fun plugin(): PurchasesPlugin? = GooglePlayPurchasesPao.getPlugin()

    /**
     * The store's purchase service, or null when the app has none.
     */
    fun getCallback(): PurchasesPlugin? = plugin()

    fun getAgreementInfo(): PurchasesPlugin? = plugin()

    fun isNoAdPaid(): Boolean = plugin()?.isNoAd() == true

    fun isSubscribed(): Boolean = plugin()?.isSubscribeVip() == true

    fun isUnlockAll(): Boolean = plugin()?.isUnlockAll() == true

    fun isVipSku(sku: String): Boolean = subscriptionSkus.contains(sku)

    @JvmStatic
    fun pay(plan: PayPlanInfo, observer: Observer<String>?) {
        startPurchase(plan, observer, true, false)
    }

    /**
     * Pays the shop's plan through the store; the answer comes to the callback on the main thread:
     * success, or failure with the store's code (the error's message, 1 when it is none) and
     * reason.
     */
    @JvmStatic
    fun launch(plan: PayPlanInfo, callback: PurchaseManager.PayCallback) {
        pay(plan, object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                val code = e.message?.toIntOrNull() ?: 1
                val reason = e.cause?.message
                UIUtil.postTaskSafely { callback.failDialog(code, reason) }
            }

            override fun onNext(purchaseType: String) {
                UIUtil.postTaskSafely { callback.successDialog() }
            }
        })
    }

    /**
     * Starts paying the plan; showLoading shows the store's loading screen meanwhile. A plan that
     * replaces another purchase carries it (PayPlanInfo.setPurchaseInfo), so isRetry adds nothing
     * the store needs.
     */
    @JvmStatic
    fun startPurchase(plan: PayPlanInfo, observer: Observer<String>?, showLoading: Boolean, isRetry: Boolean) {
        val plugin = plugin()
        if (plugin == null) {
            observer?.onError(Throwable("3", Throwable("no purchases plugin")))
            return
        }
        plugin.pay(plan, observer, showLoading)
    }

    /**
     * Details of the products: PurchaseBeans as they are, plain skus as in-app products.
     */
    @JvmStatic
    fun querySkuDetails(products: List<*>, observer: Observer<out List<SkuDetailBean>?>?) {
        val beans = products.mapNotNull {
            when (it) {
                is PurchaseBean -> it
                is String -> PurchaseBean.createNonconsumable(it)
                else -> null
            }
        }
        beans.filter { it.productType == 2 }.forEach { subscriptionSkus.add(it.productId) }
        @Suppress("UNCHECKED_CAST")
        val target = observer as Observer<List<SkuDetailBean>>?
        val plugin = plugin()
        if (plugin == null) {
            target?.onError(Throwable("3", Throwable("no purchases plugin")))
            return
        }
        plugin.getSkuDetails(beans, target)
    }

    @JvmStatic
    fun requestDetails(products: List<*>, observer: Observer<out List<SkuDetailBean>?>?) = querySkuDetails(products, observer)

    @JvmStatic
    fun fetchDetails(skus: List<String>, observer: Observer<out List<SkuDetailBean>?>?) = querySkuDetails(skus, observer)

    @JvmStatic
    fun queryOwnPurchases(observer: Observer<out List<OwnPurchaseBean>?>?) = queryPurchasesAsync(observer)

    @JvmStatic
    fun queryPurchasesAsync(observer: Observer<out List<OwnPurchaseBean>?>?) {
        @Suppress("UNCHECKED_CAST")
        val target = observer as Observer<List<OwnPurchaseBean>>?
        plugin()?.queryPurchasesAsync(target) ?: target?.onNext(emptyList())
    }

    /**
     * What the user owns now, as the store last told; null without the store.
     */
    @JvmStatic
    fun getPurchasesList(): List<OwnPurchaseBean>? = plugin()?.queryPurchases()

    /**
     * Sends the purchase history of the product type to the game's callback.
     */
    fun queryPurchases(productType: String, callbackType: String, callbackName: String) {
        plugin()?.queryHistoryPurchasesAsync(productType, callbackType, callbackName)
    }

    @JvmStatic
    fun release() {
        plugin()?.releasePurchasesService()
    }
}
