/*
 * Exposes Google Play billing to the host app as a PurchasesPlugin module and hands most work to
 * GooglePlayPurchaseManager and PurchaseSyncManager. Asynchronous queries wrap the caller's
 * observer in an adapter. The adapter waits for a String completion signal from the manager, then
 * reads the resulting list back through this plugin's synchronous getters. The no-ad, VIP and
 * unlock-all flags are boolean values read through SpUtils, which default to false. Lifecycle
 * hooks drive setup: afterSDKInit queries details for a fixed product list, home page creation
 * runs PurchaseInitializer, and each home page resume triggers a sync.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugin.googleplaypurchases.manager.GooglePlayPurchaseManager
import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseSyncManager
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.jalnoren.utils.SpUtils
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

/**
 * Description: Google Play原生支付插件
 */
class PluginGooglePlayPurchases(context: Context?) : AppModule<PurchasesPlugin>(context),
    PurchasesPlugin {
    override fun getModuleName(): String {
        return ModuleConstants.GOOGLE_PLAY_PURCHASES
    }

    override fun getModuleImpl(): PurchasesPlugin {
        return this
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // SDK 初始化后查询商品详情
        val productList = listOf(
            "remove_ads",
            "unlock_all",
            "unlock_all2",
            "unlock_all3",
            "remove_ads_7days"
        )
        // The product ids are hardcoded, so a product missing from this list is left out of this
        // startup details query.
        GooglePlayPurchaseManager.queryInAppDetails(productList)
    }

    override fun desc(): String {
        return ModuleConstants.GOOGLE_PLAY_PURCHASES
    }

    /**
     * 支付接口
     */
    override fun pay(data: PayPlanInfo, listener: Observer<String>?) {
        // Same as the three-argument overload with showLoading fixed to true.
        GooglePlayPurchaseManager.queryPurchaseWithLoading(data, listener, true)
    }

    override fun queryHistoryPurchasesAsync(
        productType: String,
        callbackType: String,
        callbackName: String
    ) {
        // Nothing is returned here; the manager receives the callback type and name and uses them
        // to deliver the results.
        GooglePlayPurchaseManager.queryProductCallback(productType, callbackType, callbackName)
    }

    /**
     * 同步查询已购买产品
     *
     * @return 返回购买信息
     */
    override fun queryPurchases(): List<OwnPurchaseBean> {
        return GooglePlayPurchaseManager.getOwnPurchases()
    }

    /**
     * 异步查询已购买产品
     *
     * @param listener 异步结果回调
     */
    override fun queryPurchasesAsync(listener: Observer<List<OwnPurchaseBean>>?) {
        // The adapter ignores the manager's String payload and, on success, calls
        // queryPurchases(), so the listener gets the owned-purchase list as it stands after the
        // query.
        val purchasedObserver = PurchasesObserver(listener, this)
        GooglePlayPurchaseManager.queryInAppPurchases(purchasedObserver)
    }

    override fun releasePurchasesService() {
        GooglePlayPurchaseManager.disconnectBilling()
    }

    // 是否无广
    override fun isNoAd(): Boolean {
        // Each flag defaults to false when it has never been stored; the key must match, character
        // for character, the key used when the flag is written.
        return SpUtils.getBoolean("PLUGIN_GOOGLEPLAYNB0_NOAD", false)
    }

    // 是否订阅VIP
    override fun isSubscribeVip(): Boolean {
        return SpUtils.getBoolean("plugin_google_purchases_subscribe_vip", false)
    }

    // 是否解锁全部
    override fun isUnlockAll(): Boolean {
        return SpUtils.getBoolean("plugin_google_purchases_unlock_all", false)
    }

    /**
     * 查询Product详情
     */
    override fun getSkuDetails(skuList: List<PurchaseBean?>, observer: Observer<List<SkuDetailBean>>?) {
        // Null entries are dropped first, so a list holding only nulls reaches the manager as an
        // empty list.
        GooglePlayPurchaseManager.queryProductDetailsByType(skuList.filterNotNull(), observer)
    }

    /**
     * 获取指定商品详情
     * @return SkuDetailBean
     */
    override fun getSkuDetails(sku: String): SkuDetailBean? {
        return GooglePlayPurchaseManager.getSkuDetail(sku)
    }

    override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {
        super.onHomePageCreate(activity, savedInstanceState)
        // This runs on every home page creation, not once per process.
        PurchaseInitializer.initialize()
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // A sync is triggered on every home page resume.
        PurchaseSyncManager.onResume()
    }

    /**
     * 支付接口
     */
    override fun pay(data: PayPlanInfo, listener: Observer<String>?, showLoading: Boolean) {
        GooglePlayPurchaseManager.queryPurchaseWithLoading(data, listener,showLoading)
    }

    override fun getActivityReceipts(observer: BaseObserver<List<PurchasedBean>>) {
        // This uses the same in-app query as queryPurchasesAsync, but the adapter reads
        // getActivityReceipts(), so the result is PurchasedBean instead of OwnPurchaseBean.
        val subscriber = ActivityReceiptsObserver(observer, this)
        GooglePlayPurchaseManager.queryInAppPurchases(subscriber)
    }

    override fun getHistoryReceipts(observer: BaseObserver<List<PurchasedBean>>) {
        val subscriber = HistoryReceiptsObserver(observer, this)
        // History uses a separate manager query; when it succeeds, the adapter reads
        // getHistoryReceipts().
        GooglePlayPurchaseManager.queryInAppHistory(subscriber)
    }

    override fun getActivityReceipts(): MutableList<PurchasedBean> {
        // The async adapters call these synchronous getters after their queries complete.
        return GooglePlayPurchaseManager.getPurchasedList()
    }

    override fun getHistoryReceipts(): MutableList<PurchasedBean> {
        return GooglePlayPurchaseManager.getPurchaseHistory()
    }

}
