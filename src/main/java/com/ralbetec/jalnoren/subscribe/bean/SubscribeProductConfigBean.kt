package com.ralbetec.jalnoren.subscribe.bean

/**
 * Remote config "matrix_Oversea_Vip_Product_Extra_Info", one entry per product: which description
 * the product card shows and its tag (tagShowType 3 = the operator's tag text).
 */
class SubscribeProductConfigBean {
    var sku: String? = null
    var discountValue: Int? = null
    var isShowAvgPrice: Boolean? = null
    var isShowDesc: Boolean? = null
    var tagShowType: Int? = null
    var tagText: String? = null
    var tagTextColor: String? = null
    var tagBgStartColor: String? = null
    var tagBgEngColor: String? = null
}
