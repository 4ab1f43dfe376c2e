/*
 * Gives access to the "Shop" plugin, which is looked up by name on every call. isInShopCenter
 * casts it to IShop, while the opening, purchase-list and subscription calls cast it to
 * GoodsDetailParams. With no plugin, the calls do nothing, isInShopCenter and hasShop return
 * false, and alreadyPayList returns null.
 */
package com.jalnoren.plugins.pao

import android.app.Activity

import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.plugins.interfaces.GoodsDetailParams
import com.jalnoren.plugins.interfaces.IShop

/**
 * Shop 模块入口类
 */
class ShopPao : BasePao() {
    companion object {
        /**
         * 是否在商店页面内
         */
        fun isInShopCenter(): Boolean {
            // A plugin that is present but not an IShop makes the cast throw.
            return (BasePao.getPlugin("Shop") as IShop?)?.isInShopCenter ?: false
        }

        /**
         * 进入商店
         */
        fun openShop(activity: Activity) {
            (BasePao.getPlugin("Shop") as GoodsDetailParams?)?.openShop(activity, null)
        }

        /**
         * 是否有商城模块
         */
        fun hasShop(): Boolean = BasePao.getPlugin("Shop") != null

        /**
         * 已购买商品
         */
        fun alreadyPayList(): List<OwnPurchaseBean>? =
            (BasePao.getPlugin("Shop") as GoodsDetailParams?)?.alreadyPayList()

        /**
         * 进入商店，带上游戏的参数
         */
        fun openShop(activity: Activity, info: IShop.ShopInfoBean) {
            (BasePao.getPlugin("Shop") as GoodsDetailParams?)?.openShop(activity, info)
        }

        /**
         * 打开商店详情页面，带上游戏的参数
         */
        fun openShopDetail(activity: Activity, info: IShop.ShopInfoBean) {
            (BasePao.getPlugin("Shop") as GoodsDetailParams?)?.openShopDetail(activity, info)
        }

        /**
         * 打开商店详情页面
         *
         * @param moduleID 模块 ID
         * @param goodsID 商品 ID
         * @param showReward 是否显示奖励
         */
        fun openShopDetail(
            activity: Activity,
            moduleID: String,
            goodsID: String,
            showReward: Boolean
        ) {
            // Packs the three values into a ShopInfoBean and reuses the bean overload. For
            // example, moduleID "m1", goodsID "g2" and showReward true give a bean with exactly
            // those fields.
            val info = IShop.ShopInfoBean()
            info.moduleID = moduleID
            info.goodsID = goodsID
            info.showReward = showReward
            openShopDetail(activity, info)
        }

        /**
         * 订阅
         *
         * @param productId 商品 ID
         */
        fun vipPurchase(productId: String) {
            (BasePao.getPlugin("Shop") as GoodsDetailParams?)?.vipPurchase(productId)
        }
    }
}
