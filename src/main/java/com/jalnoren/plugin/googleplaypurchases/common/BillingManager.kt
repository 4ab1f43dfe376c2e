/*
 * Wraps the Google Play BillingClient in a singleton that exposes its operations through RxJava 1
 * Observables. Each operation subscribes to connect(), which builds the shared client lazily,
 * emits true at once if it is ready, and otherwise emits the result of the connection attempt. A
 * small Observer per operation then makes the billing call and forwards the outcome to the
 * caller's observer. For a purchase, queryProductDetails stores the caller in purchaseObserver,
 * fetches and caches the product details, and launches the billing flow. The result comes back
 * through the PurchasesUpdatedListener and handlePurchases, which filter out purchases,
 * acknowledge them or consume them. Errors are Throwables whose message is a short code ("0", "2"
 * or "3") and whose cause holds the detail text.
 */
package com.jalnoren.plugin.googleplaypurchases.common

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalnoren.app.App
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.net.observer.NetObserver
import com.jalnoren.plugin.googleplaypurchases.manager.GooglePlayPurchaseManager
import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseStateManager
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.ToastUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 封装 GooglePlayBillingServices 基本操作
 *
 */
object BillingManager {

    private const val TAG = "BillingManager"
    /**
     * Product id checked against Purchase.products; matching purchases get the expiry handling in
     * shouldDropPurchase and, once acknowledged, update PurchaseStateManager.
     */
    private const val PRO_ADS_REMOVAL_7DAYS = "remove_ads_7days"

    /**
     * Built lazily by ConnectOnSubscribe and shared by every operation; disconnect() clears it, so
     * the next connect() builds a fresh client. The billingClient!! calls below rely on connect()
     * having emitted true first.
     */
    private var billingClient: BillingClient? = null
    /**
     * Holds a single observer: each queryProductDetails call overwrites it, and onPurchasesUpdated
     * reports to whichever caller set it last. It is not cleared after a flow ends.
     */
    private var purchaseObserver: Observer<List<Purchase>>? = null
    // ProductDetails cache.
    private val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()

    /**
     * Returns null for ids never returned by a successful queryProductDetailsList; later queries
     * overwrite entries with the same productId.
     */
    fun getProductDetails(productId: String): ProductDetails? = productDetailsCache[productId]

    /**
     * 消耗商品
     */
    fun consumePurchase(purchase: Purchase) {
        // Goes through consumeToken, so the consume request waits for connect() and runs
        // asynchronously, with its result only logged.
        consumeToken(purchase.purchaseToken)
    }

    /**
     * 建立 BillingClient 连接，Observable 封装。
     */
    fun connect(): Observable<Boolean> = Observable.create(ConnectOnSubscribe())

    /**
     * 查询已购买商品列表
     */
    fun queryPurchases(
        productType: String,
        netObserver: NetObserver<List<Purchase>>,
    ) {
        // PurchasesQueryObserver calls handlePurchases with newPay=false, so querying never syncs
        // orders but can still acknowledge or consume purchases.
        connect().subscribe(PurchasesQueryObserver(netObserver, productType))
    }

    /**
     * 查询商品详情
     */
    fun queryProductDetails(
        testInfo: PayPlanInfo,
        productType: String,
        purchaseObserver: Observer<List<Purchase>>,
    ) {
        // Without a productId the caller gets an error with message "0", and purchaseObserver
        // keeps its previous value.
        val productId: String = testInfo.productId
            ?: return purchaseObserver.onError(Throwable("0", Throwable("no product id")))
        // Stored before the query so that the asynchronous PurchasesUpdatedListener can reach this
        // caller once the billing flow finishes.
        this.purchaseObserver = purchaseObserver

        val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        skuList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )
        // Continues in ProductDetailsObserver, which launches billing only when the returned
        // details list is non-empty.
        queryProductDetailsList(
            skuList,
            ProductDetailsObserver(purchaseObserver, testInfo)
        )
    }

    fun disconnect() {
        // Does nothing when no client exists; afterwards connect() builds a new client with a new
        // update listener.
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * 查询商品详情列表
     */
    fun queryProductDetailsList(
        productList: List<QueryProductDetailsParams.Product>,
        observer: Observer<List<ProductDetails>>,
    ) {
        // An empty list is rejected before any connection is made, with the same
        // onError-then-onCompleted pair that ProductDetailsQueryObserver sends on failure.
        if (productList.isEmpty()) {
            observer.onError(Throwable("Product list cannot be empty."))
            observer.onCompleted()
            return
        }
        // Only this query subscribes on Schedulers.io(), so ConnectOnSubscribe.call runs there;
        // the other operations subscribe on the calling thread.
        connect().subscribeOn(Schedulers.io())
            .subscribe(ProductDetailsQueryObserver(observer, productList))
    }

    /**
     * 查询支付历史记录
     */
    fun queryPurchaseHistory(
        productType: String,
        observer: Observer<List<PurchaseHistoryRecord>>,
    ) {
        AppLog.debug(TAG, "queryHistory: $productType")
        // A false connection result reaches the observer as an error "3", followed by onCompleted.
        connect().subscribe(PurchaseHistoryObserver(observer, productType))
    }

    /**
     * 确认订单
     */
    private fun acknowledgePurchase(
        purchase: Purchase,
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Fire-and-forget: the caller gets no result, success is only logged and may mark
        // remove-ads state, and a failed connection is only logged.
        connect().subscribe(AcknowledgeObserver(acknowledgePurchaseParams, purchase))
    }

    private class AcknowledgeObserver(
        private val acknowledgePurchaseParams: AcknowledgePurchaseParams,
        private val purchase: Purchase
    ) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onNext(connected: Boolean) {
            if (!connected) {
                AppLog.debug(TAG, "acknowledgePurchase:not connect")
                return
            }

            // If disconnect() cleared the client after connect() emitted, the safe call skips the
            // acknowledgement without any callback.
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
                if (it.responseCode == BillingResponseCode.OK) {
                    AppLog.debug(TAG, "acknowledgePurchase: success")
                    purchase.products.apply {
                        // Only an acknowledged purchase that contains remove_ads_7days updates
                        // PurchaseStateManager; other products are only logged.
                        if (contains(PRO_ADS_REMOVAL_7DAYS)) {
                            PurchaseStateManager.markRemoveAdsPurchased()
                        }
                    }
                } else {
                    AppLog.debug(TAG, "acknowledgePurchase: fail")
                }
            }
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }
    }

    fun consumeToken(token: String) {
        // Public entry point that consumes any token after connecting; the outcome is only logged.
        connect().subscribe(ConsumeObserver(token))
    }

    private class ConsumeObserver(private val token: String) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onNext(connected: Boolean) {
            // A false connection result is ignored without logging, so the token stays unconsumed.
            if (connected) {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()
                billingClient?.consumeAsync(consumeParams) { result, _ ->
                    if (result.responseCode == BillingResponseCode.OK) {
                        AppLog.debug(TAG, "consumeParamsPurchase: success")
                    } else {
                        AppLog.debug(TAG, "consumeParamsPurchase: fail")
                    }
                }
            }
        }

        override fun onError(e: Throwable?) {
            e?.printStackTrace()
        }
    }

    /**
     * 商品详情查询结果，有商品时启动支付流程
     */
    private class ProductDetailsObserver(
        private val observer: Observer<List<Purchase>>,
        private val payPlanInfo: PayPlanInfo
    ) : Observer<List<ProductDetails>> {
        override fun onCompleted() {
            observer.onCompleted()
        }

        override fun onError(e: Throwable) {
            observer.onError(e)
        }

        /**
         * An empty list posts a toast to the main thread and fails with "0". Otherwise the whole
         * list goes to launchBillingFlow, which subscribes to connect() again before opening the
         * flow.
         */
        override fun onNext(productDetailsList: List<ProductDetails>) {
            if (productDetailsList.isEmpty()) {
                CommonUtils.postToMain {
                    ToastUtils.showToast("支付商品不存在")
                }
                observer.onError(Throwable("0", Throwable("No product")))
                return
            }
            launchBillingFlow(payPlanInfo, productDetailsList, observer)
        }
    }

    private class ProductDetailsQueryObserver(
        private val observer: Observer<List<ProductDetails>>,
        private val productList: List<QueryProductDetailsParams.Product>
    ) : Observer<Boolean> {
        override fun onCompleted() {
        }

        /**
         * Connection errors are forwarded as onError followed by onCompleted, the same pair used
         * by the failure branches below.
         */
        override fun onError(e: Throwable?) {
            observer.onError(e)
            observer.onCompleted()
        }

        override fun onNext(connected: Boolean) {
            if (!connected) {
                observer.onError(Throwable("3", Throwable("Connection failed")))
                observer.onCompleted()
                return
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
                productList
            ).build()

            // The lambda hands the result to onProductDetailsResult together with the observer
            // captured at construction.
            billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                onProductDetailsResult(observer, billingResult, productDetailsList)
            }
        }

        private fun onProductDetailsResult(
            observer: Observer<List<ProductDetails>>,
            billingResult: BillingResult,
            productDetailsList: List<ProductDetails>
        ) {
            // Only successful results are cached through putProductDetails before emission. A
            // failure puts "responseCode_debugMessage" into the cause; for example, code 3 with an
            // empty debug message gives "3_".
            if (billingResult.responseCode == BillingResponseCode.OK) {
                putProductDetails(productDetailsList)
                observer.onNext(productDetailsList)
                observer.onCompleted()
            } else {
                observer.onError(Throwable("0", Throwable("${billingResult.responseCode}_${billingResult.debugMessage}")))
                observer.onCompleted()
            }
        }
    }

    private class PurchaseHistoryObserver(
        private val observer: Observer<List<PurchaseHistoryRecord>>,
        private val productType: String
    ) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            observer.onError(e)
            observer.onCompleted()
        }

        override fun onNext(connected: Boolean) {
            if (!connected) {
                observer.onError(Throwable("3", Throwable("Connection failed")))
                observer.onCompleted()
                return
            }

            val queryPurchaseHistoryParams =
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(productType)
                    .build()

            billingClient!!.queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { billingResult, historyRecords ->
                onHistoryResult(observer, billingResult, historyRecords)
            }
        }

        private fun onHistoryResult(
            observer: Observer<List<PurchaseHistoryRecord>>,
            billingResult: BillingResult,
            historyRecords: List<PurchaseHistoryRecord>?
        ) {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                AppLog.debug(TAG, "queryHistory success")
                // The full JSON of the records is logged only in debug builds.
                if (AppContext.isDebug()) {
                    AppLog.debug(TAG, "queryHistory ${JsonUtil.toJson(historyRecords)}")
                }
                // The records are forwarded exactly as the client returned them.
                observer.onNext(historyRecords)
                observer.onCompleted()
            } else {
                AppLog.debug(TAG, "queryHistory failed:${billingResult.responseCode}")
                observer.onError(Throwable("0", Throwable("${billingResult.responseCode}")))
                observer.onCompleted()
            }
        }
    }

    private class PurchasesQueryObserver(
        private val observer: NetObserver<List<Purchase>>,
        private val productType: String
    ) : NetObserver<Boolean>() {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            // The NetObserver base handling runs first, and then the caller's observer receives
            // the same error.
            super.onError(e)
            observer.onError(e)
        }

        override fun onNext(connected: Boolean) {
            if (!connected) {
                // Unlike the history and details observers, this path sends no onCompleted after
                // the error.
                observer.onError(Throwable("3", Throwable("Connection failed")))
                return
            }

            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()

            billingClient!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
                onPurchasesResult(
                    observer,
                    billingResult,
                    purchasesList
                )
            }
        }

        private fun onPurchasesResult(
            observer: NetObserver<List<Purchase>>,
            billingResult: BillingResult,
            purchasesList: MutableList<Purchase>
        ) {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // On OK, the filtered list reaches the observer through handlePurchases' onNext;
                // handlePurchases never calls onCompleted.
                handlePurchases(purchasesList, observer, false)
            } else {
                val errorMsg = "queryPurchases failed:" + billingResult.responseCode
                AppLog.debug(TAG, errorMsg)
                observer.onError(Throwable("0", Throwable(errorMsg)))
            }
        }
    }

    /**
     * 处理支付结果
     */
    private fun handlePurchases(
        purchases: MutableList<Purchase>?,
        purchasesObserver: Observer<List<Purchase>>?,
        newPay: Boolean
    ) {
        if (AppContext.isDebug()) {
            // Dumps every raw purchase as JSON, but only in debug builds.
            AppLog.debug(TAG, Gson().toJson(purchases))
        }
        // A null or empty input still produces one onNext, with a new empty list.
        if (!purchases.isNullOrEmpty()) {
            // Filtering removes items through the iterator, so the caller's own list is changed in
            // place and then emitted.
            val iterator = purchases.iterator()
            while (iterator.hasNext()) {
                val purchase = iterator.next()
                // In non-debug builds only PURCHASED items continue; debug builds let items in
                // other states reach the signature check.
                if (!AppContext.isDebug() && purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    iterator.remove()
                    continue
                }
                // Only purchases that arrive through onPurchasesUpdated are synced, and this
                // happens before the signature check, so unverified ones are synced too.
                if (newPay) {
                    GooglePlayPurchaseManager.syncPurchaseOrder(purchase)
                }
                // When verification fails, test mode keeps a remove-ads purchase that is not
                // expired (it is acknowledged) and drops everything else; outside test mode every
                // unverified purchase is dropped.
                val verified = verifySignature(purchase.originalJson, purchase.signature)
                if (!verified) {
                    if (App.getInstance().isTestMode) {
                        if (shouldDropPurchase(purchase)) {
                            iterator.remove()
                        }
                    } else {
                        iterator.remove()
                    }
                    continue
                }
                AppLog.info(TAG, purchase.toString())
                if (!purchase.isAcknowledged) {
                    // The acknowledgement runs asynchronously, and the list is emitted without
                    // waiting for it.
                    acknowledgePurchase(purchase)
                }

                // A verified remove-ads purchase also goes through shouldDropPurchase. When
                // expired, it is consumed and removed; otherwise an acknowledgement is requested
                // again and the purchase is kept.
                if (purchase.products.contains(PRO_ADS_REMOVAL_7DAYS)) {
                    if (shouldDropPurchase(purchase)) {
                        iterator.remove()
                    }
                }
            }
            // Emits the same list instance with the dropped items removed.
            purchasesObserver?.onNext(purchases)
        } else {
            AppLog.debug(TAG, "handlePurchase is Empty")
            purchasesObserver?.onNext(ArrayList())
        }
    }

    private fun verifySignature(signedData: String, signature: String): Boolean {
        // When the key is empty, a toast is posted to the main thread and every purchase fails
        // verification.
        if (TextUtils.isEmpty(SignatureVerifier.publicKey())) {
            CommonUtils.postToMain {
                reportMissingPublicKey()
            }
            return false
        }
        return SignatureVerifier.verify(SignatureVerifier.publicKey(), signedData, signature)
    }

    private fun reportMissingPublicKey() {
        ToastUtils.showToast("谷歌内购的公钥为空")
    }

    private fun shouldDropPurchase(purchase: Purchase): Boolean {
        // Returns true when handlePurchases should remove the purchase. Every product other than
        // remove_ads_7days returns true, so in the unverified test-mode branch only remove-ads
        // purchases can survive.
        return if (purchase.products.contains(PRO_ADS_REMOVAL_7DAYS)) {
            // Expiry is decided by GooglePlayPurchaseManager from the purchase time alone.
            if (GooglePlayPurchaseManager.isCacheExpired(purchase.purchaseTime)) {
                // 过期 7 天未销毁， 销毁 token
                consumePurchase(purchase)
                // The state is reset right away, while the consume request is still running
                // asynchronously.
                PurchaseStateManager.resetPurchaseState()
                true
            } else {
                // 未过期，确认 token
                acknowledgePurchase(purchase)
                false
            }
        } else {
            true
        }
    }

    /**
     * 获取内购状态通知监听器
     */
    private fun createUpdateListener(): PurchasesUpdatedListener {
        // Attached once when the client is built, so it receives the results of every
        // launchBillingFlow call on that client.
        return PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }
    }

    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // 已支付
            AppLog.info(TAG, "onPurchasesUpdated() - Failure to purchase since item is already owned")
            // Purchases for an already-owned item go to the observer unfiltered, bypassing
            // handlePurchases.
            if (purchases != null && purchases.isNotEmpty()) {
                purchaseObserver?.onNext(purchases)
            } else {
                purchaseObserver?.onError(Throwable("Failure to purchase since item is already owned"))
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppLog.info(TAG, "onPurchasesUpdated() - success")
            // An OK result with a null list calls onPurchasesEmpty, and purchaseObserver receives
            // nothing.
            if (purchases != null) {
                handlePurchases(purchases, purchaseObserver, true)
            } else {
                PurchaseStateManager.onPurchasesEmpty()
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            AppLog.info(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
            // Cancellation is reported with message "2", so callers can tell it apart from "0"
            // failures and "3" connection failures.
            purchaseObserver?.onError(Throwable("2", Throwable("user cancelled the purchase flow")))
        } else {
            // Any other code becomes "code_debugMessage" and is reported with message "0".
            val responseCode =
                billingResult.responseCode.toString() + "_" + billingResult.debugMessage
            AppLog.error(TAG, "onPurchasesUpdated() got unknown resultCode: $responseCode")
            purchaseObserver?.onError(Throwable("0", Throwable("got unknown resultCode: $responseCode")))
        }
    }

    /**
     * Creates a billing flow, and launches it.
     */
    private fun launchBillingFlow(
        testInfo: PayPlanInfo,
        skuDetailsList: List<ProductDetails>,
        purchaseObserver: Observer<List<Purchase>>
    ) {
        // This observer only opens the flow; the purchase result arrives later through
        // onPurchasesUpdated.
        connect().subscribe(
            PurchaseFlowObserver(
                purchaseObserver,
                skuDetailsList,
                testInfo
            )
        )
    }

    /**
     * 处理连接状态，用以启动支付流程
     */
    private class PurchaseFlowObserver(
        private val observer: Observer<List<Purchase>>,
        private val productDetails: List<ProductDetails>,
        private val payPlanInfo: PayPlanInfo
    ) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            observer.onError(e)
        }

        override fun onNext(connected: Boolean) {
            if (!connected) {
                // A failed connection is reported as "3", and no flow is launched.
                observer.onError(Throwable("3", Throwable("Connection failed")))
                return
            }

            val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
                mutableListOf()
            // Adds one ProductDetailsParams per returned product. An offer token is set only when
            // findSubscriptionOffer finds an offer matching offerTags and that offer's token is
            // non-empty; otherwise no token is set.
            for (productDetails in productDetails) {
                val productDetailsParamsBuilder =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParamsBuilder.setProductDetails(productDetails)
                val selectedOffer =
                    GooglePlayPurchaseManager.findSubscriptionOffer(
                        productDetails,
                        payPlanInfo.offerTags
                    )
                if (selectedOffer != null && !TextUtils.isEmpty(selectedOffer.offerToken)) {
                    productDetailsParamsBuilder.setOfferToken(selectedOffer.offerToken)
                }
                productDetailsParamsList.add(productDetailsParamsBuilder.build())
            }

            val billingFlowParamsBuilder =
                BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)

            val oldToken = payPlanInfo.oldPurchaseToken
            // A non-null old token turns the flow into a subscription update that uses that token
            // and the literal replacement mode shown.
            if (oldToken != null) {
                val updateParams =
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldToken)
                        .setSubscriptionReplacementMode(6)
                        .build()
                billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
            }

            // The flow is launched on the activity held by App.
            billingClient!!.launchBillingFlow(
                App.getInstance().activity,
                billingFlowParamsBuilder.build()
            )
        }
    }

    /**
     * 建立 BillingClient 连接，发出连接结果。
     */
    private class ConnectOnSubscribe :
        Observable.OnSubscribe<Boolean> {

        /**
         * A new listener is created for each connection attempt, bound to the subscriber that
         * started it.
         */
        private class ConnectionListener(private val subscriber: Subscriber<in Boolean>) :
            BillingClientStateListener {

            /**
             * Ensures the subscriber gets at most one onNext even if the setup callback fires more
             * than once.
             */
            private var finished = false

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (finished) return
                finished = true

                // Emits true on OK and false otherwise, and never calls onError or onCompleted on
                // the subscriber.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    AppLog.info(TAG, "connection success")
                    subscriber.onNext(true)
                } else {
                    AppLog.debug(
                        TAG,
                        "connection fail " + billingResult.responseCode + "_" + billingResult.debugMessage
                    )
                    subscriber.onNext(false)
                }
            }

            /**
             * A disconnect is only logged; the client stays in place, and the next connect() sees
             * it is not ready and starts a new connection.
             */
            override fun onBillingServiceDisconnected() {
                AppLog.debug(TAG, "connection disconnected")
            }
        }

        override fun call(subscriber: Subscriber<in Boolean>) {
            // Built once with pending purchases enabled and the update listener attached.
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(App.getInstance()).enablePendingPurchases()
                    .setListener(createUpdateListener()).build()
            }

            // A ready client answers synchronously, without starting a new connection.
            if (billingClient!!.isReady) {
                subscriber.onNext(true)
                return
            }
            // Every subscription that finds the client not ready calls startConnection with its
            // own listener.
            billingClient!!.startConnection(ConnectionListener(subscriber))
        }
    }

    private fun putProductDetails(skuDetailsList: List<ProductDetails>?) {
        // A null list is ignored; details with the same productId overwrite earlier cache entries.
        skuDetailsList?.let {
            for (details in skuDetailsList) {
                details.productId.let {
                    productDetailsCache[it] = details
                }
            }
        }
    }
}
