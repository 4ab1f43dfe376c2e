/*
 * Holds one pricing phase of a subscription offer: the display and raw price, the price in
 * micro-units, and how often and how many times it bills. For example, a price of 18.99 gives
 * priceAmountMicros 18990000.
 */
package com.jalnoren.bean

data class PricingPhasesBean(
    /**
     * 订阅周期结束后，将重复收费的金额（此处的收费金额，不包含货币单位）
     */
    val price: String,

    /**
     * 付费的货币和金额，比如：AU$18.99
     */
    val priceTag: String,

    /**
     * 订阅服务的价格，以微单位表示，=价格*10^6（除货币单位外的其他部分），用于币种币种转换
     */
    val priceAmountMicros: Long,

    /**
     * 指定周期的付款循环次数。周期按照billingPeriod定义。
     */
    var billingCycleCount: Int,

    /**
     * 订阅照正常商品一样，按周期收费。以ISO 8601格式数据表示
     * P1W代表1周，表示每周收费一次。P1M，表示每月收费一次。
     */
    var billingPeriod: String
)
