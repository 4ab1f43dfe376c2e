package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import rx.Observer

/**
 * The store purchases plugin (GooglePlayPurchases). Without the plugin nothing is owned and a
 * payment fails at once ("3": the store is not connected).
 */
object GooglePlayPurchasesPao {

    @JvmStatic
    fun getPlugin(): PurchasesPlugin? = BasePao.getPlugin(ModuleConstants.GOOGLE_PLAY_PURCHASES) as? PurchasesPlugin

    /**
     * Whether the no-ads purchase is owned.
     */
    @JvmStatic
    fun isAllow(): Boolean = getPlugin()?.isNoAd() == true

    @JvmStatic
    fun isUnlockAll(): Boolean = getPlugin()?.isUnlockAll() == true

    @JvmStatic
    fun isSubscribeVip(): Boolean = getPlugin()?.isSubscribeVip() == true

    val isAllow: Boolean
        @JvmName("isAllowValue") get() = isAllow()

    val isUnlockAll: Boolean
        @JvmName("isUnlockAllValue") get() = isUnlockAll()

    val isSubscribeVip: Boolean
        @JvmName("isSubscribeVipValue") get() = isSubscribeVip()

    /**
     * Pays the product of the pay data (a subscription when it is a monthly or yearly plan).
     */
    @JvmStatic
    fun pay(data: PayMethodData, observer: Observer<String>?) {
        val plan = PayPlanInfo.create(data.sku ?: data.productId)
        plan.name = data.productName
        plan.price = data.price
        plan.payModuleIdList = data.moduleIDList
        if (data.isBase == 1 || data.isBase == 2) {
            plan.payType = PayPlanInfo.PRODUCT_TYPE_SUBS
        }
        pay(plan, observer)
    }

    @JvmStatic
    fun pay(plan: PayPlanInfo, observer: Observer<String>?) {
        val plugin = getPlugin()
        if (plugin == null) {
            observer?.onError(Throwable("3", Throwable("no purchases plugin")))
            return
        }
        plugin.pay(plan, observer)
    }

    @JvmStatic
    fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>?>?) {
        @Suppress("UNCHECKED_CAST")
        getPlugin()?.queryPurchasesAsync(observer as Observer<List<OwnPurchaseBean>>?)
            ?: observer?.onNext(emptyList())
    }

    /**
     * Details of in-app products named by their skus.
     */
    @JvmStatic
    fun getSkuDetails(skus: Collection<String>, observer: Observer<out List<SkuDetailBean>?>?) {
        AgreementLauncher.querySkuDetails(skus.map { PurchaseBean.createNonconsumable(it) }, observer)
    }
}
