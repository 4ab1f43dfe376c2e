/*
 * Describes a purchase report: one SKU's store details paired with the app's own order IDs and
 * receipts. The annotation classes, kept only in source, group the integer codes for purchase
 * type, commodity and payment channel; channelID defaults to Google Pay and commodityID to in-app.
 */
package com.jalnoren.bean

import kotlin.annotation.AnnotationRetention

data class ReportPurchaseBean(val skuDetail: SkuDetail, val ownPurchaseDetail: OwnPurchaseDetail) {

    /**
     * Declared in the body, so the data class's equals, hashCode, toString and copy ignore it.
     */
    @ChannelType
    var channelID = ChannelType.GOOGLE_PAY//支付通道

    data class SkuDetail(
        val sku: String,
        val purchaseType: Int,
        val orderID: String,
        val verifyToken: String,
        val receiptData: String,
        val tradeName: String,
        val tradeDes: String,
        val priceCurrencyCode: String,
        val priceAmount: Float,
    ) {
        /**
         * Likewise excluded from SkuDetail's equality and copy.
         */
        @CommodityID
        var commodityID = CommodityID.IN_APP
    }

    data class OwnPurchaseDetail(val orderIDs: List<String>, val receiptData: List<String>)

    /**
     * 购买商品类型
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class PurchaseType {
        companion object {
            const val CONSUME = 0  // 可重复购买（内购）
            const val UN_CONSUME = 1  // 不可重复购买（需恢复购买的内购）
            const val SUBS = 2    // 订阅
        }
    }

    /**
     * 商品类型：vip 产品或内购产品，内购产品为默认类型
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class CommodityID {
        companion object {
            const val VIP = 1  // vip 产品
            const val IN_APP = 12
        }
    }

    /**
     * 支付通道
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ChannelType {
        companion object {
            const val GOOGLE_PAY = 211
        }
    }
}
