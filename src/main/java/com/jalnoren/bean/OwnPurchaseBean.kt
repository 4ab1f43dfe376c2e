/*
 * Records one purchase by sku and its module IDs, with mutable details such as time, type,
 * channel, token and product type.
 */
package com.jalnoren.bean

data class OwnPurchaseBean(
    val sku: String,
    var moduleIDList: List<String>?,
) {

    companion object {
        /**
         * Values stored in payChannel; new instances default to the Google channel.
         */
        val PAY_CHANNEL_GOOGLE = 0
        val PAY_CHANNEL_REWARD = 1
    }

    var purchaseTime: Long? = null//购买时间
    var purchaseType: String = "oneDay"//购买类型
    var unlockTime: Long? = null//限时解锁的时长
    var payChannel: Int = PAY_CHANNEL_GOOGLE//支付方式，0表示Google支付，1表示激励广告
    var purchaseToken: String? = null
    var productType: Int = 1 // 1 in-app, 2 subscription
    var name: String? = null // 商品名（商城的商品 ID），没有时按 moduleIDList 查找
}
