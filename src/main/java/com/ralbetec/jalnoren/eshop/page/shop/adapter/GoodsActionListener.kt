/*
 * Callbacks from the shop's goods views to their host. They cover link-style actions (privacy
 * policy, terms, feedback, transaction records, restore), banner, pay-button and item clicks, and
 * queries that the views make for pay-button images, visibility flags and a pay state built from
 * version, limit-free flag, user type and module ids.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData

interface GoodsActionListener {
    fun onPrivacyPolicy()
    fun onRestorePurchases()
    fun onTermsOfService()
    fun onUserFeedback()
    fun onTransactionRecord()
    fun getPayButtonPic(isBig: Boolean): String?
    fun isDetailShowing(): Boolean
    fun isShowContactUs(): Boolean
    fun isShowRestore(): Boolean
    fun onBannerClick(goods: GoodsData)
    fun onGoodsPayButtonClick(state: Int, moduleId: String, goods: GoodsData)
    fun checkPayState(
        version: String,
        isLimitFree: Boolean,
        userType: String,
        moduleIds: List<String>
    ) : Int
    /**
     * Like onGoodsPayButtonClick, but also passes the clicked view, which may be null.
     */
    fun onGoodsItemClick(state: Int, moduleId: String, goods: GoodsData, view: View?)
}
