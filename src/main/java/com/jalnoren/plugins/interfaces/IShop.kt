package com.jalnoren.plugins.interfaces

import android.app.Activity

/**
 * Store center entry points, including the VIP purchase.
 */
interface IShop {
    /**
     * 描述：是否在商店中心
     */
    val isInShopCenter: Boolean

    /**
     * 打开商店中心页面
     */
    fun openShop(activity: Activity?)

    /**
     * 商店中心详情页
     */
    fun openShopDetail(
        activity: Activity?,
        moduleID: String?,
        goodsID: String?,
        showReward: Boolean
    )

    /**
     * 刷新数据
     */
    fun refreshData()

    /**
     * 开通 VIP
     *
     * @param productId 商品 ID
     */
    fun vipPurchase(productId: String)

    /**
     * What a route asks the shop to open; the same fields as GoodsDetailParams.GoodsDetailBuilder,
     * under the route tables' names.
     */
    class ShopInfoBean : GoodsDetailParams.GoodsDetailBuilder() {
        var goodsID: String?
            get() = goodsId
            set(value) {
                goodsId = value
            }

        var moduleID: String?
            get() = moduleId
            set(value) {
                moduleId = value
            }
    }
}
