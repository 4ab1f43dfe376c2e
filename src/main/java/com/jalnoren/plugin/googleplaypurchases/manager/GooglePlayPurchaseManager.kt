/*
 * Reads the device's Google Play purchases and purchase history through BillingManager, turns them
 * into shared-preference flags (unlock-all, VIP subscription, no-ads) and in-memory lists of
 * purchased beans, and looks up product prices for display. Queries run as chains: in-app first,
 * then subscriptions, each step passing a PurchaseCache to the next and ending with an
 * observer.onNext("") that carries no data. Callers then read the results through
 * getPurchasedList, getPurchaseHistory or getOwnPurchases. Syncing an order to the account server
 * first finds ProductDetails (cached, then subscription query, then in-app query) and only then
 * records and uploads the purchase.
 */
package com.jalnoren.plugin.googleplaypurchases.manager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PricingPhasesBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugin.googleplaypurchases.bean.ResultBean
import com.jalnoren.plugin.googleplaypurchases.common.BillingManager
import com.jalnoren.plugin.googleplaypurchases.common.PurchaseCache
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.pao.GoodsPageLauncher
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.SpUtils
import com.jalnoren.plugins.pao.AgreementLauncher
import com.jalnoren.widgets.LoadingDialog
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.engine.EngineCallbackManager
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt
import rx.Observer

/**
 * @Desc Google 支付管理器，负责购买记录查询、商品查询和订单同步等流程
 */
object GooglePlayPurchaseManager {
    /** 购买记录 */
    private var purchasedList = CopyOnWriteArrayList<PurchasedBean>()
    /** 7天更新购买记录 */
    private const val cacheDurationSeconds = 60 * 60 * 24 * 7L
    /**
     * Replaced as a whole by storeHistory when a history chain finishes, so getPurchaseHistory
     * returns whichever list the last finished chain produced.
     */
    private var purchaseHistory = CopyOnWriteArrayList<PurchasedBean>()
    /** 已拥有的商品 */
    private var ownPurchases: List<OwnPurchaseBean>? = null

    /**
     * 先查询内购历史，再查询订阅历史。出错时仍继续，最终回调空结果。
     */
    fun queryInAppHistory(observer: Observer<String>?) {
        // One cache object is shared by both steps of the chain, so the subscription step can add
        // to the in-app records gathered here.
        val historyCache = PurchaseCache()
        BillingManager.queryPurchaseHistory(
            "inapp",
            object : BaseObserver<List<PurchaseHistoryRecord>>() {
                override fun onNext(t: List<PurchaseHistoryRecord>) {
                    super.onNext(t)
                    // Records are added before the subscription query starts, so storeHistory sees
                    // in-app and subscription history together.
                    historyCache.inAppHistory.addAll(t)
                    querySubscriptions(historyCache, observer)
                }

                // A failed in-app query still moves on to subscriptions; the observer never gets
                // onError from this chain, only a final onNext("") with whatever was gathered.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    querySubscriptions(historyCache, observer)
                }

            }
        )
    }

    /**
     * Second and last step of the history chain; both its success and error paths end in
     * storeHistory, so the caller's observer is called exactly once per chain as long as
     * BillingManager calls one of these two methods.
     */
    private fun querySubscriptions(result: PurchaseCache, observer: Observer<String>?) {
        BillingManager.queryPurchaseHistory(
            "subs",
            object : BaseObserver<List<PurchaseHistoryRecord>>() {
                override fun onNext(t: List<PurchaseHistoryRecord>) {
                    super.onNext(t)
                    result.subsHistory.addAll(t)
                    storeHistory(result, observer)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    storeHistory(result, observer)
                }

            }
        )
    }

    /**
     * 先查询内购，再查询订阅，并更新解锁与免广告状态。
     */
    fun queryInAppPurchases(observer: Observer<String>?) {
        // Shared by the in-app step and the subscription step; handlePurchases fills its
        // latestSubs and latestInApp from the in-app list only.
        val purchaseResult = PurchaseCache()
        BillingManager.queryPurchases("inapp", object : BaseObserver<List<Purchase>>() {
            override fun onCompleted() {

            }

            // handlePurchases must run before the subscription step, because that step reads
            // latestInApp and latestSubs to decide the unlock and ad flags.
            override fun onNext(purchases: List<Purchase>) {
                purchaseResult.inAppPurchases.addAll(purchases)
                handlePurchases(purchaseResult, purchases)
                queryAllSubscriptions(purchaseResult, observer)
            }

            // On error, no in-app purchase is recorded, so latestInApp and latestSubs stay null
            // and the flags depend on subscriptions alone.
            override fun onError(e: Throwable) {
                queryAllSubscriptions(purchaseResult, observer)
            }

        })
    }

    /**
     * Final step of queryInAppPurchases: it works out the VIP subscription, writes the unlock-all
     * and VIP flags and the ad state, replaces purchasedList and ownPurchases from the cache, and
     * then signals the caller with onNext("").
     */
    private fun queryAllSubscriptions(result: PurchaseCache, observer: Observer<String>?) {
        BillingManager.queryPurchases("subs", object : BaseObserver<List<Purchase>>() {
            override fun onCompleted() {

            }

            override fun onNext(purchases: List<Purchase>) {
                result.subsPurchases.addAll(purchases)
                // Holds the last PURCHASED subscription whose product is a VIP SKU; a later match
                // in the list overwrites an earlier one, and only whether it is null matters
                // below.
                var isUnlockAll: Purchase? = null
                for (purchase in purchases) {
                    // Pending or other non-PURCHASED states are skipped, so an unpaid subscription
                    // never grants VIP.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                    purchase.products.forEach {
                        if (AgreementLauncher.instance.isVipSku(it)) {
                            isUnlockAll = purchase
                        }
                    }
                }
                // Unlock-all is true when an in-app unlock product or a VIP subscription was
                // found, e.g. only a VIP subscription gives unlock_all true and subscribe_vip
                // true.
                SpUtils.put(
                    "plugin_google_purchases_unlock_all",
                    result.latestInApp != null || isUnlockAll != null
                )
                // Written on every successful query, so a lapsed VIP subscription resets this flag
                // to false.
                SpUtils.put(
                    "plugin_google_purchases_subscribe_vip",
                    isUnlockAll != null
                )
                // Only a found VIP subscription triggers GoodsPageLauncher.reset(); with no VIP
                // nothing is reset.
                isUnlockAll?.let {
                    resetPao()
                }
                // 没有任何有效购买时才继续展示广告
                if (result.latestSubs == null && result.latestInApp == null && isUnlockAll == null) {
                    // For example, with no purchases at all this writes false to the no-ads flag;
                    // any in-app remove_ads or unlock product or a VIP subscription leads to the
                    // else branch and writes true.
                    updateAdState(false)
                } else {
                    updateAdState(true)
                }
                // Both lists are rebuilt from this query, replacing older contents rather than
                // merging with them.
                purchasedList = result.getPurchaseBeans()
                ownPurchases = result.getOwnPurchases()
                observer?.onNext("")
            }

            override fun onError(e: Throwable) {
                // When the subscription query fails, unlock-all rests on in-app purchases only and
                // the VIP flag is left as it was, since nothing here writes it.
                SpUtils.put(
                    "plugin_google_purchases_unlock_all",
                    result.latestInApp != null
                )
                if (result.latestSubs == null && result.latestInApp == null) {
                    updateAdState(false)
                } else {
                    updateAdState(true)
                }
                purchasedList = result.getPurchaseBeans()
                ownPurchases = result.getOwnPurchases()
                observer?.onNext("")
            }
        })
    }

    private fun resetPao() {
        GoodsPageLauncher.reset()
    }

    /**
     * Stores the no-ads flag, then removes ads only when BBPayHelper.isPaid() returns true;
     * passing false writes the flag but does not bring ads back here.
     */
    private fun updateAdState(isVipSub: Boolean) {
        SpUtils.put("PLUGIN_GOOGLEPLAYNB0_NOAD", isVipSub)
        if (BBPayHelper.isPaid()) {
            AdController.instance.removeAds()
        }

    }

    /**
     * Scans in-app purchases in list order, so when several PURCHASED items match, the last one in
     * the list becomes latestSubs or latestInApp.
     */
    private fun handlePurchases(handleResult: PurchaseCache, purchasesList: List<Purchase>) {
        purchasesList.forEach { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
            if (purchase.products.contains("remove_ads")) {
                handleResult.latestSubs = purchase
            }
            if (purchase.products.contains("remove_ads_7days")) {
                handleResult.latestSubs = purchase
            }
            if (purchase.products.contains("unlock_all")) {
                handleResult.latestInApp = purchase
            }
            if (purchase.products.contains("unlock_all2")) {
                handleResult.latestInApp = purchase
            }
            if (purchase.products.contains("unlock_all3")) {
                handleResult.latestInApp = purchase
            }
        }
    }

    /**
     * Ends the history chain: replaces purchaseHistory with the cache's converted records and then
     * notifies the caller, so by the time onNext arrives getPurchaseHistory already returns the
     * new list.
     */
    private fun storeHistory(result: PurchaseCache, observer: Observer<String>?) {
        purchaseHistory = result.getHistoryBeans()
        observer?.onNext("")
    }

    /**
     * 开始同步订单状态
     */
    fun syncPurchaseOrder(purchase: Purchase) {
        LogUtil.i("Account", "开始同步订单")
        // Only the first product of the purchase is synced; a purchase with an empty product list
        // would throw here.
        val curSku = purchase.products[0]
        val productDetails = BillingManager.getProductDetails(curSku)
        // Cached details are used directly; without them the lookup tries a subscription query
        // first and falls back to an in-app query inside syncSubscription.
        if (productDetails == null) {
            LogUtil.i("Account", "未获取到商品描述，开始查询")
            syncSubscription(purchase)
        } else {
            LogUtil.i("Account", "已获取到商品描述")
            startSync(purchase, productDetails)
        }
    }

    fun disconnectBilling() {
        BillingManager.disconnect()
    }

    /**
     * Returns the live list object; it is replaced, not cleared, on the next history query, so a
     * reference held by a caller stops seeing updates.
     */
    fun getPurchaseHistory(): MutableList<PurchasedBean> {
        return purchaseHistory
    }

    /**
     * Null is ignored, and any exception thrown by dismiss is swallowed, so this can be called
     * more than once or after the window is gone.
     */
    fun dismissDialog(dialog: LoadingDialog?) {
        if (dialog != null) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Queries every id as an in-app product and only logs the result as JSON; errors and
     * completion are ignored and nothing is stored here.
     */
    fun queryInAppDetails(productList: List<String>) {
        val querySkuDetailsParams = ArrayList<QueryProductDetailsParams.Product>()
        for (productId in productList) {
            val queryParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            querySkuDetailsParams.add(queryParams)
        }
        BillingManager.queryProductDetailsList(querySkuDetailsParams,
            object : rx.Observer<List<ProductDetails>> {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {

                }

                override fun onNext(productDetailsList: List<ProductDetails>) {
                    AppLog.log("BillingManager", Gson().toJson(productDetailsList))
                }

            })
    }

    /**
     * 查询商品。默认先查订阅，未获取的走内购查询
     */
    private fun queryProductDetails(
        productDataMap: HashMap<String, ArrayList<PurchaseBean>>,
        skuDetailList: ArrayList<SkuDetailBean>,
        observer: Observer<List<SkuDetailBean>>?
    ) {
        // Recursion ends here: once both the subs and inapp groups have been removed, the
        // accumulated list is delivered.
        if (productDataMap.isEmpty()) {
            observer?.onNext(skuDetailList)
            return
        }
        // Each call removes one group, subscriptions before in-app, so the map shrinks and the
        // recursion stops after at most two queries.
        var productList = productDataMap.remove("subs")
        if (productList.isNullOrEmpty()) {
            productList = productDataMap.remove("inapp")
        }
        // An empty list here means both groups were missing or empty, so the list built so far is
        // returned without another query.
        if (productList.isNullOrEmpty()) {
            observer?.onNext(skuDetailList)
            return
        }
        val querySkuDetailsParams = ArrayList<QueryProductDetailsParams.Product>()
        for (info in productList) {
            val queryParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(info.productId)
            // productType 2 marks a subscription; any other value, including 0, is queried as
            // in-app.
            if (2 == info.productType) {
                queryParams.setProductType("subs")
            } else {
                queryParams.setProductType("inapp")
            }
            querySkuDetailsParams.add(queryParams.build())
        }

        BillingManager.queryProductDetailsList(querySkuDetailsParams,
            object : rx.Observer<List<ProductDetails>> {
                // The caller's onCompleted fires after each batch, before the next group is
                // queried, so it can arrive before the final onNext carrying the full list.
                override fun onCompleted() {
                    observer?.onCompleted()
                    queryProductDetails(productDataMap, skuDetailList, observer)
                }

                // An error stops the recursion, so any remaining group is not queried and the
                // partial list is never delivered.
                override fun onError(e: Throwable?) {
                    observer?.onError(e)
                }

                // Results are added to the shared skuDetailList; product types other than inapp
                // and subs are dropped.
                override fun onNext(productDetailsList: List<ProductDetails>) {
                    for (productDetails in productDetailsList) {
                        if (productDetails.productType == "inapp") {
                            buildOneTimeSku(productDetails, skuDetailList)
                        } else if (productDetails.productType == "subs") {
                            buildSubscriptionSku(productDetails, skuDetailList)
                        }
                    }
                }

            })
    }

    /**
     * Converts micros to a display price with the currency code appended without a space.
     */
    private fun formatPrice(price: Long, tag: String): String {
        val pre = price / 1000000.0
        // Whole amounts keep Kotlin's Double text: 5000000 micros becomes 5.0, giving "5.0USD";
        // 4990000 micros becomes 4.99, and since roundToInt gives 5, it takes the two-decimal
        // branch.
        return if (pre.roundToInt() - pre == 0.0) {
            "${pre}${tag}"
        } else {
            // Locale.CHINESE uses a dot as decimal separator, so 4.99 is written "4.99" regardless
            // of the device locale, giving "4.99USD".
            val priceStr = String.format(Locale.CHINESE, "%.2f", pre)
            "${priceStr}${tag}"
        }
    }

    private fun buildOneTimeSku(
        productDetail: ProductDetails, skuDetailList: ArrayList<SkuDetailBean>?
    ): SkuDetailBean? {
        val priceText: String
        val priceValue: Long
        val priceCurrency: String
        // Products without a one-time offer, such as subscriptions, yield null and are not added
        // to the list.
        val oneTimeOffer = productDetail.oneTimePurchaseOfferDetails ?: return null
        priceValue = oneTimeOffer.priceAmountMicros
        priceCurrency = oneTimeOffer.priceCurrencyCode
        priceText = formatPrice(priceValue, priceCurrency)

        val sku = SkuDetailBean(
            productDetail.productId,
            productDetail.productId,
            productDetail.name,
            productDetail.description,
            "",
            "",
            arrayListOf(productDetail.productId),
            "",
            0L
        )
        sku.price = priceText
        // priceTag holds the bare currency code, while price holds the formatted amount with the
        // code appended.
        sku.priceTag = oneTimeOffer.priceCurrencyCode
        sku.priceAmountMicros = oneTimeOffer.priceAmountMicros
        skuDetailList?.add(sku)
        return sku
    }

    /**
     * Built from purchasedList on each call, not from the ownPurchases field; each entry lists
     * only its own sku and keeps its token and product type.
     */
    fun getOwnPurchases(): List<OwnPurchaseBean> {
        val ownPurchaseBeans = ArrayList<OwnPurchaseBean>()
        purchasedList.forEach {
            val sku = it.sku
            val ownPurchaseBean = OwnPurchaseBean(
                sku,
                arrayListOf(sku)
            )
            ownPurchaseBean.purchaseToken = it.purchaseToke
            ownPurchaseBean.productType = it.productType
            ownPurchaseBeans.add(ownPurchaseBean)
        }
        return ownPurchaseBeans
    }

    /**
     * Sends the result of a history query to the game engine as a JSON ResultBean, with status
     * "error" and the exception message, or "success" and a JSON array of product ids.
     */
    fun queryProductCallback(productType: String, callbackType: String, callbackName: String) {
        BillingManager.queryPurchaseHistory(productType, object : Observer<List<PurchaseHistoryRecord>> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                val result = ResultBean().apply {
                    status = "error"
                    data = e.message
                }
                EngineCallbackManager.gameCallback(callbackType, callbackName, JsonUtil.toJson(result))
            }

            override fun onNext(purchaseHistoryRecords: List<PurchaseHistoryRecord>) {
                val productIds = ArrayList<String>()
                purchaseHistoryRecords.forEach {
                    // Only the first product of each record is reported; duplicates are kept, so a
                    // product bought twice appears twice.
                    productIds.add(it.products[0])
                }
                val result = ResultBean().apply {
                    status = "success"
                    data = JsonUtil.toJson(productIds)
                }
                EngineCallbackManager.gameCallback(callbackType, callbackName, JsonUtil.toJson(result))
            }
        })
    }

    /**
     * Splits products into subs (productType 2) and inapp groups, then queries them one group at a
     * time starting from an empty result list.
     */
    fun queryProductDetailsByType(
        productList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?
    ) {
        val productDataMap = HashMap<String, ArrayList<PurchaseBean>>()
        for (data in productList) {
            val productType = if (2 == data.productType) {
                "subs"
            } else {
                "inapp"
            }
            var tempList = productDataMap[productType]
            if (tempList == null) {
                tempList = ArrayList()
                productDataMap[productType] = tempList
            }
            tempList.add(data)
        }

        // A new empty list is passed each time, so results of earlier calls never leak into this
        // one.
        queryProductDetails(productDataMap, ArrayList(), observer)
    }

    /**
     * Uses only the product details BillingManager already holds, with no network query; returns
     * null when none are held or the type is neither subs nor inapp.
     */
    fun getSkuDetail(sku: String): SkuDetailBean? {
        val productDetails = BillingManager.getProductDetails(sku)
        if (productDetails == null) {
            return null
        }
        var skuDetail: SkuDetailBean? = null
        when (productDetails.productType) {
            "subs" -> {
                skuDetail = buildSubscriptionSku(productDetails, null)
            }

            "inapp" -> {
                skuDetail = buildOneTimeSku(productDetails, null)
            }
        }
        return skuDetail
    }

    fun queryPurchase(data: PayPlanInfo, observer: Observer<String>?) {
        queryPurchaseWithLoading(data, observer, false)
    }

    /**
     * Checks whether the plan's product has been purchased; on the first PURCHASED match it
     * updates flags, records an event and calls onNext("1"), otherwise onError.
     */
    fun queryPurchaseWithLoading(data: PayPlanInfo, observer: Observer<String>?, showLoading: Boolean) {
        val curSku = data.sku
        if (curSku == null) {
            // A plan without a sku fails at once with message "0" and cause "no sku", before any
            // dialog is shown.
            observer?.onError(Throwable("0", Throwable("no sku")))
            return
        }
        val productType = if (2 == data.productType) {
            "subs"
        } else {
            "inapp"
        }
        var loadingDialog: LoadingDialog? = null
        // The dialog is shown only when asked and when a current activity exists that is neither
        // finishing nor destroyed.
        if (showLoading && AppContext.getCurrentActivity() != null
            && !AppContext.getCurrentActivity()!!.isFinishing && !AppContext.getCurrentActivity()!!.isDestroyed
        ) {
            // The dialog is created on the UI thread later, so loadingDialog may still be null
            // when a fast result arrives, and that result then has nothing to dismiss.
            HandlerUtil.runOnUiThread {
                loadingDialog = LoadingDialog.Builder()
                    .build(AppContext.getCurrentActivity()) as LoadingDialog?
                loadingDialog?.setCanceledOnTouchOutside(false)
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()
            }
        }
        // productType decides whether BillingManager looks among subscriptions or in-app purchases
        // for this plan.
        BillingManager.queryProductDetails(data, productType, object : BaseObserver<List<Purchase>>() {
            override fun onCompleted() {

            }

            // Dismissal is posted to the UI thread, so it runs after any pending creation posted
            // above.
            override fun onNext(t: List<Purchase>) {
                HandlerUtil.runOnUiThread {
                    dismissDialog(loadingDialog)
                }
                // A purchase matches on either the plan's sku or its productId, and only in
                // PURCHASED state.
                t.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                        && (purchase.products.contains(curSku) || purchase.products.contains(data.productId))
                    ) {
                        // A VIP SKU sets no-ads, unlock-all and VIP together; other products set
                        // only the flag their id calls for.
                        if (AgreementLauncher.instance.isVipSku(curSku)) {
                            updateAdState(true)
                            //重置查询pao标识
                            resetPao()
                            SpUtils.put("plugin_google_purchases_unlock_all", true)
                            // 已订阅VIP，订阅信息同步一下
                            SpUtils.put("plugin_google_purchases_subscribe_vip", true)
                        } else {
                            if (purchase.products.contains("remove_ads") || purchase.products.contains("remove_ads_7days")) {
                                updateAdState(true)
                            }
                            if (purchase.products.contains("unlock_all") || purchase.products.contains("unlock_all2") || purchase.products.contains("unlock_all3")) {
                                SpUtils.put("plugin_google_purchases_unlock_all", true)
                            }
                        }
                        // A missing order id is logged with a fixed placeholder text so the event
                        // is always recorded.
                        val orderId = purchase.orderId
                        AnalysisManager.recordEvent(
                            "V362A5366_C127_70C8_2CAF_89FC1C890C31",
                            if (orderId.isNullOrEmpty()) "无订单号" else orderId
                        )
                        // Returns from onNext itself, so only the first matching purchase is
                        // handled and onError below is skipped.
                        observer?.onNext("1")
                        return
                    }
                }
                // Reached when no purchase in the list matches, including an empty list.
                observer?.onError(Throwable("unknown"))
            }

            // Dismisses once directly and once more on the UI thread, which also covers a dialog
            // created after this error arrived.
            override fun onError(e: Throwable) {
                try {
                    loadingDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                observer?.onError(e)
                HandlerUtil.runOnUiThread {
                    dismissDialog(loadingDialog)
                }
            }

        })
    }

    /**
     * Adds the purchase to purchasedList unless a bean with the same first product already exists,
     * then always uploads the order.
     */
    private fun startSync(purchase: Purchase, data: ProductDetails) {
        LogUtil.i("Account", "开始同步逻辑")
        var contains = false
        // Only the first product of the purchase is compared, so a multi-product purchase is keyed
        // by that one id.
        for (bean in purchasedList) {
            if (bean.sku == purchase.products[0]) {
                contains = true
                break
            }
        }
        if (!contains) {
            val bean = PurchaseCache.converter.toPurchasedBean(purchase, data.productType)
            purchasedList.add(bean)
        }
        // Runs even when the bean was already present, so repeated calls upload the same order
        // again.
        syncOrder(purchase, data)
    }

    /**
     * Builds the server record from the first product, the product name, the token and the
     * original JSON; the server's reply is not used.
     */
    private fun syncOrder(purchase: Purchase, data: ProductDetails) {
        val curSku = purchase.products[0]
        val productName = data.name
        // Type 2 marks a subscription and 1 anything else, matching the productType convention
        // used by the queries above.
        val type = if (data.productType == "subs") {
            2
        } else {
            1
        }
        val token = purchase.purchaseToken
        val origin = purchase.originalJson
        val purchasedBean = PurchasedBean(productName, curSku, type, token, null, origin)
        // Both results are ignored, so a failed upload leaves no trace in local state.
        val syncOrderCallback = object : RequestCallback<String> {
            override fun onSuccess(data: String) {
            }

            override fun onFail(msg: String?) {

            }

        }
        AccountManager.getPurchaseBusiness()
            .syncOrder(null, purchasedBean, syncOrderCallback)
    }

    /**
     * timeCache is in milliseconds; the cache expires after seven days, i.e. 604800 seconds.
     */
    fun isCacheExpired(timeCache: Long): Boolean {
        // Integer division drops the remainder, e.g. a stamp taken 8 days ago gives 691200 s,
        // which is at least 604800, so the result is true.
        val difference = (System.currentTimeMillis() - timeCache) / 1000 // s
        return difference >= cacheDurationSeconds
    }

    /**
     * Returns the live list, which startSync appends to and queryInAppPurchases replaces.
     */
    fun getPurchasedList(): MutableList<PurchasedBean> {
        return purchasedList
    }

    /**
     * 查询订阅商品描述后同步服务器购买状态，失败时改查内购商品描述
     */
    private fun syncSubscription(purchase: Purchase) {
        // The first product is queried as a subscription; both an error and an empty result fall
        // back to the in-app query.
        val productId = purchase.products[0]
        val params = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        BillingManager.queryProductDetailsList(arrayListOf(params),
            object : Observer<List<ProductDetails>> {
                override fun onError(e: Throwable?) {
                    LogUtil.i("Account", "查询订阅商品描述失败")
                    syncInApp(purchase)
                }

                override fun onNext(t: List<ProductDetails>) {
                    // An empty list means the id is not a subscription product, so the in-app
                    // lookup is tried.
                    if (t.isEmpty()) {
                        LogUtil.i("Account", "查询订阅商品描述失败 empty")
                        syncInApp(purchase)
                        return
                    }
                    // The return inside forEach leaves onNext after the first product details, so
                    // only one sync runs.
                    t.forEach { productDetails ->
                        LogUtil.i("Account", "查询订阅商品描述陈成功")
                        startSync(purchase, productDetails)
                        return
                    }
                }

                override fun onCompleted() {

                }

            })
    }

    /**
     * 查询内购商品描述后同步服务器购买状态
     */
    private fun syncInApp(purchase: Purchase) {
        // Last lookup stage: on error or empty result the purchase is only logged and is neither
        // recorded nor uploaded.
        val productId = purchase.products[0]
        val params = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        BillingManager.queryProductDetailsList(arrayListOf(params),
            object : Observer<List<ProductDetails>> {
                override fun onError(e: Throwable?) {
                    LogUtil.i("Account", "查询内购商品描述陈失败")
                }

                override fun onNext(t: List<ProductDetails>) {
                    if (t.isEmpty()) {
                        LogUtil.i("Account", "查询内购商品描述陈失败 empty")
                        return
                    }
                    t.forEach { productDetails ->
                        LogUtil.i("Account", "查询内购商品描述陈成功")
                        startSync(purchase, productDetails)
                        return
                    }
                }

                override fun onCompleted() {

                }

            })
    }

    /**
     * Builds one bean from the first offer that has pricing phases, with every phase formatted in
     * order; returns null when no offer has any.
     */
    private fun buildSubscriptionSku(
        productDetail: ProductDetails, skuDetailList: ArrayList<SkuDetailBean>?
    ): SkuDetailBean? {
        val offerDetailList = productDetail.subscriptionOfferDetails
        if (offerDetailList == null || offerDetailList.isEmpty()) return null
        // Offers come in the order ProductDetails returns them, so later offers are ignored once a
        // usable one is found.
        for (offerDetail in offerDetailList) {
            val pricingPhases = offerDetail.pricingPhases
            val priceList = pricingPhases.pricingPhaseList
            // An offer with no pricing phases is skipped rather than ending the search.
            if (priceList.isEmpty()) continue
            val skuDetailBean = SkuDetailBean(
                productDetail.productId,
                productDetail.productId,
                productDetail.name,
                productDetail.description,
                "",
                "",
                arrayListOf(productDetail.productId),
                "",
                0L
            )
            skuDetailBean.offerTags = offerDetail.offerTags
            val pricingBeanList = ArrayList<PricingPhasesBean>()
            priceList.forEach { priceDetail ->
                val priceText: String
                val priceValue: Long
                val priceCurrencyCode: String
                priceValue = priceDetail.priceAmountMicros
                priceCurrencyCode = priceDetail.priceCurrencyCode
                priceText = formatPrice(priceValue, priceCurrencyCode)
                pricingBeanList.add(
                    PricingPhasesBean(
                        priceText,
                        priceDetail.priceCurrencyCode,
                        priceDetail.priceAmountMicros,
                        priceDetail.billingCycleCount,
                        priceDetail.billingPeriod
                    )
                )
            }
            skuDetailBean.pricingPhases = pricingBeanList
            skuDetailList?.add(skuDetailBean)
            // Returning inside the loop limits each product to one bean, even when it has several
            // offers.
            return skuDetailBean
        }
        return null
    }


    /**
     * 查询订阅优惠。先按 offerTags 匹配，其次取带 basic 标签的，否则返回第一个 offer detail。
     */
    fun findSubscriptionOffer(productDetail: ProductDetails, offerTags: List<String>?): ProductDetails.SubscriptionOfferDetails? {
        // In-app products have no subscription offers, so they return null before the offer list
        // is read.
        if (productDetail.productType == "inapp") {
            return null
        }
        val offerDetailList = productDetail.subscriptionOfferDetails
        if (offerDetailList == null || offerDetailList.isEmpty()) return null
        // First choice: an offer whose tags match the requested ones regardless of order; a null
        // offerTags skips this step.
        if (offerTags != null) {
            offerDetailList.forEach { offer ->
                if (sameOfferTags(offer.offerTags, offerTags)) {
                    return offer
                }
            }
        }
        // Second choice: the first offer tagged "basic".
        offerDetailList.forEach { offer ->
            if (offer.offerTags.contains("basic")) {
                return offer
            }
        }

        // Fallback: the first offer, which the empty check above guarantees exists.
        return offerDetailList[0]
    }

    /**
     * Compares two tag lists as sets of equal length: ["a","b"] and ["b","a"] match, and two nulls
     * count as equal.
     */
    private fun sameOfferTags(array1: List<String>?, array2: List<String>?): Boolean {
        return if (array1 == null && array2 == null) {
            true
        } else if (array1 == null || array2 == null) {
            false
        } else if (array1.size != array2.size) {
            false
        } else {
            // Only membership is checked, so with duplicates ["a","a"] and ["a","b"] also match.
            for (string1 in array1) {
                if (!array2.contains(string1)) {
                    return false
                }
            }
            true
        }
    }
}
