package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.plugins.interfaces.GoodsDetailParams

/**
 * Opens the shop module's ("Shop") pages for the game and the account centre, and answers what
 * the shop says the user owns. Without the module nothing opens and no purchase list is given.
 */
object GoodsPageLauncher {
    @JvmField
    val instance = Pages()

    /**
     * Where the owned goods come from: the shop, when it is there.
     */
    interface PurchaseListProvider {
        fun isEnabled(): Boolean

        fun getPurchases(): List<OwnPurchaseBean>?
    }

    private fun shop(): GoodsDetailParams? = BasePao.getPlugin("Shop") as GoodsDetailParams?

    /**
     * The pages and the purchase list, as the launcher's instance gives them.
     */
    class Pages : PurchaseListProvider {
        override fun isEnabled(): Boolean = shop() != null

        override fun getPurchases(): List<OwnPurchaseBean>? = shop()?.alreadyPayList()

        /**
         * The shop's home page, with the game's settings for it.
         */
        fun openPage(activity: Activity?, builder: GoodsDetailParams.GoodsDetailBuilder?) {
            activity ?: return
            shop()?.openShop(activity, builder)
        }

        /**
         * The detail page of the builder's module and goods.
         */
        fun openDetail(activity: Activity?, builder: GoodsDetailParams.GoodsDetailBuilder?) {
            activity ?: return
            shop()?.openShopDetail(activity, builder)
        }
    }

    /**
     * In-app purchases (and their records) are offered where the app has the shop.
     */
    @JvmStatic
    fun isSupportInApp(): Boolean = shop() != null

    @JvmStatic
    fun openShopRecords() {
        shop()?.openShopRecordsActivity()
    }

    /**
     * After the user's purchases changed (a VIP subscription): the shop reloads its data.
     */
    @JvmStatic
    fun reset() {
        shop()?.refreshData()
    }
}
