/*
 * Declares what the shop module needs from its host app: purchase and restore flows, reward video,
 * prices, unread counts, cached page JSON and links to the policy and feedback pages. The
 * navigator stores an implementation and calls its hasCache when a page closes. Methods with
 * bodies have defaults: the JSON getters return empty strings, the JSON setters do nothing and
 * isAwardEnabled returns false, so implementers may leave them out.
 */
package com.ralbetec.jalnoren.eshop

import android.app.Activity
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import io.reactivex.functions.Consumer
import org.json.JSONException

interface EshopService {
    fun isShowContactUs(): Boolean
    fun getShopDetailJsonFromLocal(): String = ""
    fun unregisterUnreadNumber()
    fun onCloseShop(source: String?)
    /**
     * This annotation puts JSONException into the Java signature, so Java callers must catch or
     * declare it.
     */
    @Throws(JSONException::class)
    fun setAwardState(isAward: Boolean)
    fun openPurchase(
        activity: Activity,
        moduleId: String,
        skuData: List<EshopSkuDetailBean>?,
        analyse: EshopAnalyse
    )

    fun onTransactionRecord(activity: Activity)
    fun onTermsOfService(activity: Activity)
    fun onUserFeedback(activity: Activity)
    fun isPayEnabled(): Boolean
    fun setShopPageJsonToLocal(json: String) {}
    fun showRewardVideo(
        isOpenNetworkValidation: Boolean,
        isOpenTrafficValidation: Boolean
    ): Boolean

    fun getPrice(packageID: String): String
    fun onRestorePurchases(activity: Activity)
    fun getComProductInfo(
        ids: List<String>,
        customer: Consumer<Map<String, String>>
    )

    fun registerUnreadNumber(onChange: (Int) -> Unit)
    fun getShopPageJsonFromLocal(): String = ""
    fun isRewardLoad(): Boolean
    fun queryModules(isLimitFree: Boolean, userType: String, moduleIds: List<String>): Int
    fun isAwardEnabled(): Boolean = false
    fun isShowRestore(): Boolean
    fun onPrivacyPolicy(activity: Activity)
    fun openUrl(url: String)
    /**
     * Does nothing by default, like setShopPageJsonToLocal.
     */
    fun setShopDetailJsonFromLocal(json: String) {}
    fun hasCache(): Boolean
}
