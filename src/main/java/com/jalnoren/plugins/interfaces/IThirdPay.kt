/*
 * Declares third-party payment with two pay overloads. One reports through an rx Observer of
 * strings and the other through ThirdPayListener. There are also Huawei-specific restore,
 * subscription-check and manager-screen calls, plus a general restore. The priceType argument of
 * the second pay takes the companion constants.
 */
package com.jalnoren.plugins.interfaces

import com.jalnoren.managers.paymethod.HuaweiRestorePayListener
import com.jalnoren.managers.paymethod.ThirdPayListener

import rx.Observer

/**
 * 描述：三方收款
 */
interface IThirdPay {

    /**
     * The three values 0, 1 and 2 are the only price types named here. Because priceType is a
     * plain Int, the signature does not reject other values.
     */
    companion object {
        /**
         * 购买类型-消耗性商品
         */
        const val PRICE_TYPE_CONSUMABLE = 0

        /**
         * 购买类型-非消耗性商品
         */
        const val PRICE_TYPE_NONCONSUMABLE = 1

        /**
         * 购买类型-订阅
         */
        const val PRICE_TYPE_SUBSCRIPTION = 2
    }

    fun pay(
        goodsId: String?,
        amount: Int,
        productName: String?,
        productDesc: String?,
        listener: Observer<String?>?
    )

    /**
     * 三方付费
     */
    fun pay(
        isFromGame: Boolean,
        productID: String?,
        priceType: Int,
        sku: String?,
        listener: ThirdPayListener?
    )

    /**
     * 华为-重新查询是否有权益
     */
    fun restorePayInHuaweiWhenManual(
        nonConsumptionProductIdList: List<String?>?,
        listener: HuaweiRestorePayListener?
    )

    /**
     * 华为-查询是否有订阅
     */
    fun hasHuaweiSubscription(
        skuList: MutableList<String?>?,
        observer: Observer<Boolean?>?
    )

    /**
     * 恢复购买
     */
    fun restorePurchase()

    /**
     * 展示华为订阅管理界面
     */
    fun showHuaweiPayManager()
}
