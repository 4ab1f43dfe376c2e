package com.jalnoren.managers.paymethod

/**
 * 描述：PayMethodData
 */
class PayMethodData private constructor() {
    var productName: String? = null //产品名称

    var productDes: String? = null //产品描述

    var sku: String? = null //内购Id/商品Id

    var productId //产品id
            : String? = null
    var price //价格
            : String? = null
    var priceType = 0

    /**
     * Only createMemberData sets this; other factories leave it at 0.
     */
    var packageID: Long = 0L

    /**
     * Meanings used here: 1 monthly renewal, 2 yearly renewal, 3 non-subscription, 5 VIP; the
     * default 0 matches none of them, so only createMemberData sets a meaningful value.
     */
    var isBase //1:连续包月 2:连续包年 3:非订阅商品 5巴士VIP会员
            = 0

    /**
     * No factory sets this; it stays false unless assigned afterwards.
     */
    var isDirectPurchase = false
    var moduleIDList: List<String>? = null

    var isLimitFree = false

    /**会员类型*/
    var userType: String? = null

    /**支付成功展示文案（路由信息表）*/
    var paySuccessTip: String? = null

    companion object {
        /**
         * @param productName  产品名称
         * @param productDes   产品描述
         * @param productId    产品id
         * @param price        价格
         * @param sku          内购Id/商品Id
         * @param priceType    价格类型
         * @param moduleIDList 会员权益
         */
        @JvmStatic
        fun createPurchasingData(
            productName: String?,
            productDes: String?,
            productId: String?,
            price: String?,
            sku: String?,
            priceType: Int,
            moduleIDList: List<String>?,
        ): PayMethodData {
            // The constructor is private, so these factories are the only way to build an
            // instance; each sets just its own subset of fields and leaves the rest at defaults.
            val data = PayMethodData()
            data.productName = productName
            data.productDes = productDes
            data.productId = productId
            data.price = price
            data.sku = sku
            data.priceType = priceType
            data.moduleIDList = moduleIDList
            return data
        }

        /**
         * @param sku 内购Id/商品Id
         */
        @JvmStatic
        fun createPurchasingData(sku: String): PayMethodData {
            val data = PayMethodData()
            data.sku = sku
            // The single-sku form grants exactly the benefit named by the sku itself, so
            // moduleIDList becomes a one-item list of it.
            data.moduleIDList = arrayListOf(sku)
            return data
        }

        /**
         * @param productName  产品名称
         * @param productId    商品Id
         * @param price        价格
         * @param moduleIDList 会员权益
         */
        @JvmStatic
        fun createPurchasingData(
            productName: String?,
            productId: String?,
            price: String?,
            sku: String?,
            priceType: Int,
            moduleIDList: List<String>?,
            isLimitFree: Boolean?,
            userType: String?,
        ): PayMethodData {
            val data = PayMethodData()
            data.productName = productName
            data.productId = productId
            data.price = price
            data.sku = sku
            data.priceType = priceType
            data.moduleIDList = moduleIDList
            // A null isLimitFree keeps the default false instead of overwriting it.
            if (isLimitFree != null) {
                data.isLimitFree = isLimitFree
            }
            data.userType = userType
            return data
        }

        /**
         * @param productName        会员产品名称
         * @param productId          会员商品Id
         * @param price              会员价格
         * @param packageID          包ID
         * @param isBase             1:连续包月 2:连续包年 3:非订阅商品 5巴士Vip
         * @param sku                GooglePlay内购Id
         * @param priceType          价格类型
         * @return PayMethodData
         */
        @JvmStatic
        fun createMemberData(
            productName: String?,
            productId: String?,
            price: String?,
            packageID: Long,
            isBase: Int,
            sku: String?,
            priceType: Int,
        ): PayMethodData {
            // Member data carries no moduleIDList, so it stays null here.
            val data = PayMethodData()
            data.productName = productName
            data.productId = productId
            data.price = price
            data.packageID = packageID
            data.isBase = isBase
            data.sku = sku
            data.priceType = priceType
            return data
        }

        /**
         * @param productName   产品名称
         * @param productId     商品Id
         * @param price         价格
         * @param paySuccessTip 支付成功展示文案
         * @param sku           GooglePlay内购Id
         * @param priceType     价格类型
         */
        @JvmStatic
        fun createRouteTableData(
            productName: String?,
            productId: String?,
            price: String?,
            paySuccessTip: String?,
            sku: String?,
            priceType: Int,
        ): PayMethodData {
            // Route-table data is the only kind that carries a pay-success tip.
            val data = PayMethodData()
            data.productName = productName
            data.productId = productId
            data.price = price
            data.paySuccessTip = paySuccessTip
            data.sku = sku
            data.priceType = priceType
            return data
        }
    }
}
