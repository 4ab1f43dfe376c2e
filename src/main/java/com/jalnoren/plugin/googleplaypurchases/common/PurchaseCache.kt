/*
 * Holds Play Billing results split by product kind (in-app or subscription, current purchases or
 * history) and converts them into the app's bean types. Each getter builds a new list with in-app
 * entries first and subscriptions after, tagging productType 1 for in-app and 2 for subs. The
 * converters look up display names through BillingManager.getProductDetails and use an empty name
 * when no details come back. Only the first product id of each purchase or record is used, so any
 * further ids on it are not carried over.
 */
package com.jalnoren.plugin.googleplaypurchases.common

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.jalnoren.bean.OwnPurchaseBean
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import java.util.concurrent.CopyOnWriteArrayList

class PurchaseCache {
    var latestInApp: Purchase? = null
    var latestSubs: Purchase? = null
    /**
     * These are the current purchases and history records per product type; the getters below read
     * them and never modify them.
     */
    val inAppPurchases = ArrayList<Purchase>()
    val subsPurchases = ArrayList<Purchase>()
    val inAppHistory = ArrayList<PurchaseHistoryRecord>()
    val subsHistory = ArrayList<PurchaseHistoryRecord>()

    fun getOwnPurchases(): MutableList<OwnPurchaseBean> {
        val list = mutableListOf<OwnPurchaseBean>()

        // 处理 InApp 购买
        inAppPurchases.forEach { purchase ->
            val productId = purchase.products[0]
            // productId is passed both as the first argument and as a one-element product list.
            val bean = OwnPurchaseBean(productId, arrayListOf(productId))
            bean.purchaseTime = purchase.purchaseTime
            bean.purchaseToken = purchase.purchaseToken
            // Here 1 marks in-app, the same 1/2 coding the converters below use.
            bean.productType = 1
            list.add(bean)
        }

        // 处理 Subs 购买
        subsPurchases.forEach { purchase ->
            val productId = purchase.products[0]
            val bean = OwnPurchaseBean(productId, arrayListOf(productId))
            bean.purchaseTime = purchase.purchaseTime
            bean.purchaseToken = purchase.purchaseToken
            bean.productType = 2 // subs
            list.add(bean)
        }

        return list
    }

    fun getHistoryBeans(): CopyOnWriteArrayList<PurchasedBean> {
        // A new list is built on each call, so callers get a snapshot that later changes to the
        // cache lists do not affect.
        val list = CopyOnWriteArrayList<PurchasedBean>()

        // 处理 InApp 历史记录
        inAppHistory.forEach { record ->
            list.add(historyRecordToBean(record, BillingClient.ProductType.INAPP))
        }

        // 处理 Subs 历史记录
        subsHistory.forEach { record ->
            list.add(historyRecordToBean(record, BillingClient.ProductType.SUBS))
        }

        return list
    }

    fun getPurchaseBeans(): CopyOnWriteArrayList<PurchasedBean> {
        val list = CopyOnWriteArrayList<PurchasedBean>()

        // 处理 InApp 购买
        inAppPurchases.forEach { purchase ->
            list.add(toPurchasedBean(purchase, BillingClient.ProductType.INAPP))
        }

        // 处理 Subs 购买
        subsPurchases.forEach { purchase ->
            list.add(toPurchasedBean(purchase, BillingClient.ProductType.SUBS))
        }

        return list
    }

    // 转换工具
    companion object converter {
        // Purchase -> PurchasedBean
        fun toPurchasedBean(purchase: Purchase, type: String): PurchasedBean {
            val sku = purchase.products[0]
            // If no details are loaded for this sku, the name falls back to an empty string.
            val productDetail = BillingManager.getProductDetails(sku)
            val name = productDetail?.name ?: ""
            // Any type other than SUBS maps to 1; for example, INAPP gives 1 and SUBS gives 2.
            val productType = if (type == BillingClient.ProductType.SUBS) 2 else 1
            val bean = PurchasedBean(
                name,
                sku,
                productType,
                purchase.purchaseToken,
                purchase.orderId,
                purchase.originalJson
            )
            // isAutoRenewing is set after construction because it is not passed to the
            // constructor.
            bean.isAutoRenewing = purchase.isAutoRenewing
            return bean
        }

        // 仅根据 sku 生成的占位 PurchasedBean
        fun placeholderBean(sku: String, type: String): PurchasedBean {
            // This builds a bean for a sku that has no purchase behind it; its token, order id and
            // JSON are all empty strings.
            val productDetail = BillingManager.getProductDetails(sku)
            val name = productDetail?.name ?: ""
            val productType = if (type == BillingClient.ProductType.SUBS) 2 else 1
            return PurchasedBean(
                name,
                sku,
                productType,
                "",
                "",
                ""
            )
        }

        // PurchaseHistoryRecord -> PurchasedBean
        fun historyRecordToBean(
            purchase: PurchaseHistoryRecord,
            type: String
        ): PurchasedBean {
            val sku = purchase.products[0]
            val productDetail = BillingManager.getProductDetails(sku)
            val name = productDetail?.name ?: ""
            val productType = if (type == BillingClient.ProductType.SUBS) 2 else 1
            // orderId is null here, while placeholderBean uses an empty string, so consumers may
            // see either form.
            return PurchasedBean(
                name,
                sku,
                productType,
                purchase.purchaseToken,
                null, // PurchaseHistoryRecord 无 orderId
                purchase.originalJson
            )
        }
    }

}
