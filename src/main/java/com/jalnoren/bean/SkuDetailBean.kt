package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

/**
 * Only originalPrice is renamed for JSON; the other fields keep their own names, and priceTag and
 * priceAmountMicros default when absent.
 */
data class SkuDetailBean(
    val id: String,//主键
    val sku: String?,
    var name: String,
    var desc: String,
    var price: String,
    @SerializedName("original_price")
    var originalPrice: String?,
    val moduleIDList: MutableList<String>?,
    var priceTag: String = "",//gp价格
    var priceAmountMicros: Long = 0L//谷歌价格
) {
    /**
     * 类别，默认 "oneDay"
     */
    var purchaseType = "oneDay"
    var offerTags: List<String>? = null // subscription offer's tags
    var pricingPhases: List<PricingPhasesBean>? = null // subscription offer's price phases
}
