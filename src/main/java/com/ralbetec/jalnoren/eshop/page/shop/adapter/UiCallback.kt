/*
 * A callback through which the shop UI reports banner, goods, pay-button and bottom-link clicks,
 * and asks its host which sections to show, what pay state a goods has and which button URL to
 * use.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View

import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData

interface UiCallback {

    /**
     * ## 点击轮播商品回调
     */
    fun onBannerClick(goods: GoodsData?)

    /**
     * ## 点击商品回调
     */
    fun onGoodsClick(state: Int, moduleId: String, goods: GoodsData?, view: View?)

    /**
     * ## 点击商品支付按钮回调
     */
    fun onGoodsPayButtonClick(state: Int, moduleId: String, goods: GoodsData?)

    /**
     * ## 底部按钮处理
     */
    fun onRestorePurchases()

    fun onTermsOfService()
    fun onPrivacyPolicy()
    fun onTransactionRecord()
    fun onUserFeedback()

    /**
     * The UI queries these to decide whether the detail page, the contact entry and the restore
     * button appear.
     */
    fun isShowDetailPage(): Boolean
    fun isShowContactUs(): Boolean
    fun isShowRestore(): Boolean

    /**
     * ## 商品支付状态检测
     */
    fun checkPayState(
        version: String,
        isLimitFree: Boolean,
        userType: String,
        moduleIds: List<String>
    ): Int

    /**
     * ## 获取按钮地址
     */
    fun getButtonUrl(isBig: Boolean): String?
}
