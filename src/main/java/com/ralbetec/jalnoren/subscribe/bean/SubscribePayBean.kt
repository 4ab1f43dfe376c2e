package com.ralbetec.jalnoren.subscribe.bean

/**
 * What the page hands the store to buy: the product, its offer tags and the package shown.
 */
class SubscribePayBean {
    var sku: String? = null
    var offerTags: List<String>? = null
    var goodsName: String? = null
    var des: String? = null
    var goodsId: String? = null
}
