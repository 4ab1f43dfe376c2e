/*
 * Implements EshopService as a singleton for the shop plugin, mostly by delegating to the shop
 * managers, AdController, EshopNavigator and the event-callback utilities. Shop detail JSON and
 * shop page JSON are stored in SpUtils under two keys. The page getter falls back to a bundled
 * asset and unwraps its data field with Gson. Restore, records, feedback and openUrl first check
 * network availability; when no network is available they show a long toast with the net error
 * text and return. Purchases go through PurchaseManager, and a PurchaseCallback refreshes the shop
 * and reports success or failure to the event trackers.
 */
package com.jalnoren.plugin.shop.impl

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.shop.PluginShop
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.dialog.GoogleFeedbackDialog
import com.jalnoren.plugin.shop.manager.AgreementDialogs
import com.jalnoren.plugin.shop.manager.ProductDetailManager
import com.jalnoren.plugin.shop.manager.PurchaseManager
import com.jalnoren.plugin.shop.manager.ShopDialogManager
import com.jalnoren.plugin.shop.view.CustomerFeedbackDialog
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.utils.AppInstallChecker
import com.jalnoren.utils.EventCallbackUtils
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.NetworkUtils
import com.jalnoren.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.EshopService
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.manager.EventTracker
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.utils.AssetsUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

object ShopServiceImpl : EshopService {

    /**
     * Holds the config JSON from setShopDetailJsonFromLocal, which getShopDetailJsonFromLocal reads back.
     */
    private const val SP_KEY_SHOP_DETAIL_JSON = "SP_KEY_SHOP_DETAIL_JSON"
    /**
     * Holds the page JSON from setShopPageJsonToLocal, which getShopPageJsonFromLocal reads before falling back to the bundled
     * asset.
     */
    private const val SP_KEY_SHOP_PAGE_JSON = "SP_KEY_SHOP_PAGE_JSON"

    override fun setShopDetailJsonFromLocal(json: String) {
        // Null, empty or whitespace-only input returns early, so a previously stored value is kept
        // instead of being overwritten.
        if (json.isNullOrBlank()) {
            return
        }
        SpUtils.putString(SP_KEY_SHOP_DETAIL_JSON, json)
    }

    override fun isPayEnabled(): Boolean {
        //是否支付打开
        return CommonUtils.isSupportPay()
    }

    override fun isShowContactUs(): Boolean {
        return false
    }

    override fun isShowRestore(): Boolean {
        return false
    }


    /**
     * Returns true whether or not either SpUtils key holds data.
     */
    override fun hasCache(): Boolean {
        //是否已经缓存
        return true
    }


    override fun onRestorePurchases(activity: Activity) {

        // Overseas installs return here without a toast. Only non-overseas installs with a network
        // connection reach the records dialog.
        if (AppInstallChecker.isOverseas()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }

        ShopDialogManager.getInstance().showRecords()

    }

    /**
     * Starts the reward ad and returns true right away, without waiting for the ad result. Neither
     * validation flag is read.
     */
    override fun showRewardVideo(
        isOpenNetworkValidation: Boolean,
        isOpenTrafficValidation: Boolean,
    ): Boolean {
        //激励视频
        AdController.rewardAd.show()
        return true
    }

    override fun isRewardLoad(): Boolean {
        //是否有本地激励视频
        return AdController.rewardAd.isLoaded()
    }

    /**
     * JSONObject.put is the source of the declared JSONException.
     */
    @Throws(JSONException::class)
    override fun setAwardState(isAwardState: Boolean) {
        //广告激励标签
        if (isAwardState) {
            val json = JSONObject()
            json.put("paySType", 6)
            val jsonString = json.toString()
            EventCallbackUtils.sendCallback(
                "CAMERA_CALLBACK_PAY_SUCCEED",
                "RESULT",
                jsonString
            )
        }
    }

    override fun getShopPageJsonFromLocal(): String {
        // A non-empty stored value is returned as it is. The asset is used only when this read
        // gives null or an empty string.
        var json = SpUtils.getString(SP_KEY_SHOP_PAGE_JSON, "")
        try {
            if (json == null || json.isEmpty()) {
                // If the asset cannot be read or parsed, the exception is caught below and the
                // method returns the empty value it read from SpUtils.
                val assets =
                    AssetsUtil.getAssetsString(
                        App.get(),
                        "jalnoren_main/ShopConfig_Oversea.json"
                    ) ?: ""
                // The TypeToken subclass keeps the generic type BBResponse<GoodsPageData?> at
                // runtime, so Gson can build the nested data object.
                val typeToken = ShopConfigTypeToken().type
                val tbs: BBResponse<GoodsPageData?> = Gson().fromJson(assets, typeToken)
                // Only the data field of the response envelope is serialized back to a string. The
                // result is not written to SpUtils, so the asset is parsed again on each call
                // while the key is empty.
                json = Gson().toJson(tbs.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    override fun setShopPageJsonToLocal(json: String) {
        // Uses the same blank-input guard as the detail setter, so blank input leaves the stored
        // page JSON unchanged.
        if (json.isNullOrBlank()) {
            return
        }
        SpUtils.putString(SP_KEY_SHOP_PAGE_JSON, json)
    }

    override fun onTransactionRecord(activity: Activity) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // PurchaseManager's owned-module map is passed along with the activity to the records
        // page.
        EshopNavigator.openRecords(activity, PurchaseManager.getOwnedModuleMap())
    }

    override fun getPrice(packageID: String): String {
        return ""
    }

    override fun onUserFeedback(activity: Activity) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // After the network check, overseas installs get the Google feedback dialog and all other
        // installs get the customer feedback dialog.
        if (AppInstallChecker.isOverseas()) {
            GoogleFeedbackDialog(activity).show()
        } else {
            CustomerFeedbackDialog(activity).show()
        }
    }

    override fun getShopDetailJsonFromLocal(): String {
        // Returns an empty string when nothing has been stored, because the setter never saves
        // blank input.
        return SpUtils.getString(SP_KEY_SHOP_DETAIL_JSON, "")
    }

    override fun onCloseShop(source: String?) {
        // The source argument is not read; every close sends the same empty callback.
        EventCallbackUtils.sendEmptyCallback("MATRIXPROPMALL_CLOSE_CALLBACK")
    }

    override fun onPrivacyPolicy(activity: Activity) {
        AgreementDialogs.showPrivacyPolicy(activity)
    }

    override fun unregisterUnreadNumber() {

    }

    override fun onTermsOfService(activity: Activity) {
        AgreementDialogs.showUserAgreement(activity)
    }

    override fun isAwardEnabled(): Boolean {
        return true
    }

    override fun openUrl(url: String) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastLong(getNetErrorMessage())
            return
        }
        // After the network check, a null or empty URL does nothing; any other URL goes to
        // BBRoute.openProtocol with the fixed first argument 4.
        if (!url.isNullOrEmpty()) {
            BBRoute.openProtocol(4, url)
        }
    }

    /**
     * 发起购买流程。
     *
     * @param moduleId 购买模块ID
     * @param skuData  商品ID对应的商品信息，可以为空
     */
    override fun openPurchase(
        activity: Activity,
        moduleId: String,
        skuData: List<EshopSkuDetailBean>?,
        analyse: EshopAnalyse
    ) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastLong(getNetErrorMessage())
        }
        // Each call creates a new PurchaseCallback bound to this call's analyse, so success and
        // failure events carry this purchase's page data.
        PurchaseManager.purchase(moduleId, skuData, true, analyse,
            PurchaseCallback(analyse)
        )
    }

    /**
     * 获取购买模块的状态。
     */
    override fun queryModules(isLimitFree: Boolean, userType: String, moduleIds: List<String>): Int {
        // userType is not read; only the module IDs and the limit-free flag reach PurchaseManager,
        // whose status code is returned unchanged.
        return PurchaseManager.queryPurchaseStatus(moduleIds, isLimit = isLimitFree)
    }

    override fun registerUnreadNumber(onChange: (Int) -> Unit) {
    }

    override fun getComProductInfo(
        ids: List<String>,
        customer: Consumer<Map<String, String>>
    ) {
        // Logs the requested IDs as JSON before the region check, so the log entry appears even
        // when no query follows.
        LogUtil.e("Robin", "getComProductInfo", "ids=" + JsonUtil.toJson(ids))
        // Only overseas installs query product details. In all other cases the customer callback
        // is never invoked.
        if (AppInstallChecker.isOverseas()) {
            //获取商品信息
            ProductDetailManager.getInstance().queryDetails(ids, customer)
        }
    }

    /**
     * 购买结果监听类。
     */
    private class PurchaseCallback internal constructor(val analyse: EshopAnalyse) :
        PurchaseManager.PurchaseListener {
        /**
         * 购买成功时的回调方法。
         */
        override fun onSuccess() {
            //重置界面
            PluginShop.refresh()
            //统计购买成功信息
            EventTracker.getInstance().onPaySuccess(analyse.getPageName(), analyse.payEvent)
            // Copies aioKey into a local value so that the debug check and the suffix both use the
            // same read.
            val aioKeyCopy = analyse.aioKey
            // In debug mode the suffix marks the record as test-environment; for example, aioKey
            // "shop_main" becomes "shop_main_测试环境", while release builds record "shop_main"
            // unchanged.
            EshopEventTracker.recordPageFinish(if (AppContext.isDebugMode()) aioKeyCopy + "_测试环境" else aioKeyCopy)
        }

        /**
         * 购买失败时的回调方法。
         *
         * @param message 错误信息。
         */
        override fun onFailure(message: String) {
            //统计购买失败信息
            EventTracker.getInstance()
                .onPayFailed(analyse.getPageName(), analyse.withMessage(message))
            // The failure message is reported twice: in the pay-failed event through withMessage,
            // and as a separate action record.
            EshopEventTracker.recordAction(message)
        }
    }

    /**
     * An empty subclass is needed because TypeToken captures its generic argument only through a
     * subclass.
     */
    private class ShopConfigTypeToken : TypeToken<BBResponse<GoodsPageData?>>()

    /**
     * 获取网络错误的提示。
     *
     * @return 对应网络错误的提示文本。
     */
    private fun getNetErrorMessage(): String {
        /**
         * Every network guard in this object builds its toast from this net_error resource, read
         * through App's resources.
         */
        return App.get().resources.getString(R.string.net_error)
    }
}
