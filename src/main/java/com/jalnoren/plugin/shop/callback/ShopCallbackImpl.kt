/*
 * Implements the shop library's callbacks: it caches the shop page and detail JSON through SpUtil,
 * sends purchases through PurchaseManager, and reports results to the game through
 * GameCallbackManager and to the analytics managers. Most user-facing actions check
 * NetUtil.isNetActive first and show a long network-error toast. openProtocol, onRestorePurchases,
 * onTransactionRecord and onUserFeedback stop at that point, but onPay still goes on to purchase.
 * ApkUtil.isInternationalApp decides SKU loading, restore handling and which feedback dialog
 * opens. Several overrides only return fixed values or have empty bodies.
 */
package com.jalnoren.plugin.shop.callback

import android.app.Activity
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.plugin.shop.PluginShop
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.billing.AgreementDialogs
import com.jalnoren.plugin.shop.billing.PurchaseManager
import com.jalnoren.plugin.shop.billing.SkuDetailDispatcher
import com.jalnoren.plugin.shop.billing.SkuInfoLoader
import com.jalnoren.plugin.shop.dialog.FeedbackDialog
import com.jalnoren.plugins.pao.RewardedVideoPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.GameCallbackManager
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.UIUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.manager.EshopAioManager
import com.ralbetec.jalnoren.eshop.manager.SharjahEventManager
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.utils.AssetsUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 *    desc   : 商城回调实现
 */
object ShopCallbackImpl : ShopCallback {

    /**
     * SpUtil key for the cached shop page JSON, written only by setShopPageJsonToLocal.
     */
    private const val SHOP_PAGE_KEY = "SP_KEY_SHOP_PAGE_JSON"
    private const val SHOP_DETAIL_KEY = "SP_KEY_SHOP_DETAIL_JSON"

    /**
     * Returns an empty string when nothing has been stored yet.
     */
    override fun getShopDetailJsonFromLocal(): String {
        return SpUtil.getString(SHOP_DETAIL_KEY, "")
    }

    /**
     * When the cache is empty, falls back to the bundled asset. json is reassigned only after
     * parsing and re-serializing both succeed, so any exception returns the original empty string.
     */
    override fun getShopPageJsonFromLocal(): String {
        var json = SpUtil.getString(SHOP_PAGE_KEY, "")
        try {
            // 本地没有缓存时使用内置的默认配置
            if (json.isNullOrEmpty()) {
                val config =
                    AssetsUtil.getAssetsString(App.get(), "jalnoren_main/ShopConfig_Oversea.json") ?: ""
                val type = object : TypeToken<BBResponse<GoodsPageData>>() {}.type
                val goodsPageResponse: BBResponse<GoodsPageData> =
                    Gson().fromJson(config, type)
                // Keeps only the data part of the response envelope, so this JSON has the same
                // shape as a cached page. It is not written back to SpUtil, so the asset is parsed
                // again on every call while the cache stays empty.
                json = Gson().toJson(goodsPageResponse.getData())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }



    override fun needLimitMemoryUsage(): Boolean {
        return UIUtil.needLimitMemoryUsage()
    }

    override fun onCloseShop(reason: String?) {
        GameCallbackManager.gameCallback("MATRIXPROPMALL_CLOSE_CALLBACK")
    }

    /**
     * Only a granted reward reaches the game. The payload is a JSON object with paySType set to 6.
     */
    override fun onRewardResult(hasReward: Boolean) {
        if (hasReward) {
            val jsonObject = JSONObject()
            jsonObject.put("paySType", 6)
            GameCallbackManager.gameCallback(
                "CAMERA_CALLBACK_PAY_SUCCEED",
                "RESULT",
                jsonObject.toString()
            )
        }
    }

    override fun hasCache(): Boolean {
        return true
    }

    override fun reloadPayInfo(): Boolean {
        return true
    }

    /**
     * Blank input is ignored, so an existing cached value is never replaced by an empty one.
     */
    override fun setShopDetailJsonFromLocal(json: String) {
        if (json.isNotBlank()) {
            SpUtil.putString(SHOP_DETAIL_KEY, json)
        }
    }

    override fun setShopPageJsonToLocal(json: String) {
        if (json.isNotBlank()) {
            SpUtil.putString(SHOP_PAGE_KEY, json)
        }
    }

    /**
     * On non-international builds nothing is loaded and the consumer is never invoked.
     */
    override fun getComProductInfo(
        ids: List<String>,
        customer: Consumer<Map<String, String>>
    ) {
        if (ApkUtil.isInternationalApp()) {
            SkuInfoLoader.getInstance()
                .loadSkuDetails(ids, customer)
        }
    }

    override fun getPrice(packageID: String): String {
        return ""
    }

    override fun onPay(
        activity: Activity,
        moduleId: String,
        skuDetailBeans: List<EshopSkuDetailBean>?,
        analyse: EshopAnalyse
    ) {
        // The toast does not return, so the purchase call below runs even when offline.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorText())
        }
        // Wraps the same analyse object in the listener, so success and failure are recorded
        // against the view and event that started the payment.
        PurchaseManager.purchase(
            moduleId,
            skuDetailBeans,
            true,
            analyse,
            PayResultCallback(analyse)
        )
    }

    override fun checkPayState(
        isNeedOpenAuthDialog: Boolean,
        userType: String,
        moduleIds: List<String>
    ): Int {
        // Only moduleIds is used; the dialog flag and userType are ignored.
        return PurchaseManager.checkPayState(moduleIds)
    }

    override fun openProtocol(url: String) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorText())
            return
        }

        // Empty URLs are silently skipped.
        if (!TextUtils.isEmpty(url)) {
            try {
                // Looks up the platform class by name at runtime and calls its static openProtocol
                // with a null receiver, passing the URL and "4". Any lookup or invocation error is
                // only printed.
                val hybridClazz =
                    Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem")
                val processMethod = hybridClazz.getMethod(
                    "openProtocol", String::class.java,
                    String::class.java
                )
                processMethod.invoke(null, url, "4")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPrivacyPolicy(activity: Activity) {
        AgreementDialogs.showPrivacyPolicy(activity)
    }

    override fun onTermsOfService(activity: Activity) {
        AgreementDialogs.showTermsOfService(activity)
    }

    override fun onRestorePurchases(activity: Activity) {
        // International builds return before the network check, so restoring happens only on the
        // other builds, where it re-requests SKU details.
        if (ApkUtil.isInternationalApp()) {
            return
        }

        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorText())
            return
        }
        SkuDetailDispatcher.getInstance().requestSkuDetails()
    }

    override fun isShowRestore(): Boolean {
        return false
    }

    override fun showRewordVideo(isPlayCenter: Boolean, firstShow: Boolean): Boolean {
        RewardedVideoPao.playRewardedVideo()
        return true
    }

    override fun onTransactionRecord(activity: Activity) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorText())
            return
        }
        // Hands the records screen the owned-goods map PurchaseManager holds at this moment.
        ShopManager.openShopRecordsActivity(activity, PurchaseManager.getOwnedGoodsMap())
    }

    override fun onUserFeedback(activity: Activity) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(getNetErrorText())
            return
        }
        // Two different FeedbackDialog classes are used: the imported one on international builds
        // and the feedback-package one otherwise.
        if (ApkUtil.isInternationalApp()) {
            FeedbackDialog(activity).show()
        } else {
            com.jalnoren.plugin.shop.feedback.FeedbackDialog(activity).show()
        }
    }

    override fun registerUnreadNumber(onChange: (Int) -> Unit) {
    }

    override fun unregisterUnreadNumber() {
    }

    override fun isShowContactUs(): Boolean {
        return false
    }

    private class PayResultCallback(private val analyse: EshopAnalyse) :
        PurchaseManager.PurchaseListener {
        /**
         * Both outcomes refresh the shop before recording, so the UI updates even if recording
         * fails.
         */
        override fun onSuccess() {
            PluginShop.refresh()
            SharjahEventManager.get()
                .recordPaySuccess(analyse.fromView, analyse.payEvent)
            EshopAioManager.recordPaySuccess(analyse.aioKey)
        }

        /**
         * The failure message is folded into the analytics pay event and is also passed on its own
         * to EshopAioManager.
         */
        override fun onFail(message: String) {
            PluginShop.refresh()
            SharjahEventManager.get()
                .recordPayFail(
                    analyse.fromView,
                    analyse.getPayEventWithFailMsg(message)
                )
            EshopAioManager.recordPayFail(message)
        }
    }

    /**
     * Resolves the localized network-error string from the application context on each call.
     */
    private fun getNetErrorText(): String {
        return App.get().getResources().getString(R.string.net_error)
    }
}
