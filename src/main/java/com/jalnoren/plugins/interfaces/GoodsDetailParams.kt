package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean

/**
 * The shop module ("Shop"): its home, goods detail and records pages, the owned goods and a
 * refresh of its data.
 */
interface GoodsDetailParams {

    /**
     * 打开商城首页
     */
    fun openShop(clz: Activity, detail: GoodsDetailBuilder?)

    /**
     * 打开商品详情页
     */
    fun openShopDetail(clz: Activity, detail: GoodsDetailBuilder?)

    /**
     * 打开购买记录
     */
    fun openShopRecordsActivity()

    /**
     * 商品的 sku 信息
     */
    fun getSkuDetail(isLoading: Boolean, listener: (List<SkuDetailBean>) -> Unit)

    /**
     * 刷新数据
     */
    fun refreshData()

    /**
     * 已购买商品
     */
    fun alreadyPayList(): List<OwnPurchaseBean>

    /**
     * 开通 VIP
     */
    fun vipPurchase(productId: String)

    /**
     * What the game asks the shop to open: the module and goods, and the game's own settings for
     * the page (props count, free, gift and extra configs, source, whether a reward is offered).
     */
    open class GoodsDetailBuilder {
        var goodsId: String? = null
        var moduleId: String? = null
        var propsTotalNum: Int? = 0
        var freeConfig: String? = null
        var source: String? = null
        var giftConfig: String? = null
        var extraConfig: String? = null
        var showReward: Boolean = false
    }
}
