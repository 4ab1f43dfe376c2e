/*
 * The Gson shape of the server's in-app goods list. Each item converts to the app's SkuDetailBean
 * through toSkuDetailBean.
 */
package com.jalnoren.plugin.gamepay.bean

import com.google.gson.annotations.SerializedName
import com.jalnoren.bean.SkuDetailBean

/**
 * The server's in-app goods of the game.
 */
class GetInAppGoodsBean {
    var inAppGoodsInfoList: List<InAppGoodsInfo>? = null

    class InAppGoodsInfo {
        var id: String = ""
        var sku: String? = null
        var name: String = ""
        var desc: String = ""
        var price: String = ""
        /**
         * Read from the JSON key original_price; the other fields use their own names.
         */
        @SerializedName("original_price")
        var originalPrice: String? = null
        var moduleIDList: MutableList<String>? = null
        var purchaseType: String? = null

        fun toSkuDetailBean(): SkuDetailBean {
            val bean = SkuDetailBean(id, sku, name, desc, price, originalPrice, moduleIDList)
            // purchaseType is copied only when present, so a null one leaves SkuDetailBean's own
            // value.
            purchaseType?.let { bean.purchaseType = it }
            return bean
        }
    }
}
