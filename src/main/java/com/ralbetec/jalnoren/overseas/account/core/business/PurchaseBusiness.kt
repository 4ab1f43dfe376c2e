/*
 * Syncs store purchases with the server and, when the user is logged out, restores the account
 * from them first. syncOrder is the entry point, and it may go through backInit first. Next,
 * checkOrderBySync sends every receipt string for a server check. After that, the VIP package list
 * (productType 2) or the in-app goods list is taken from the shared cache or the network and
 * matched to the purchase sku. A pay channel is then chosen, an order is created and the purchase
 * receipt is uploaded against it. Each stage reports failure straight to the caller's
 * RequestCallback, and the other public methods merge, upload or test stored receipts.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonObject
import com.ralbetec.android.account.base.bean.InAppGoodsInfo
import com.ralbetec.android.account.base.bean.pay.OrderBean
import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.android.account.ordercenter.mvp.persent.GoogleModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.InAppPurchaseModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.PayCommonModelPresenter
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.UserEquityPresenter
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.base.manager.AccountCallbackManager
import com.ralbetec.jalnoren.overseas.account.core.callback.BackInitObserver
import com.ralbetec.jalnoren.overseas.account.core.helper.CommonHelper
import com.ralbetec.jalnoren.overseas.account.core.manager.InAppManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.net.AccountApiPresenter

/**
 * 订单数据处理业务类，核心类之一
 */
object PurchaseBusiness {

    /**
     * Within this object it is written only by getVipGoods, after a fetch returns a non-empty
     * list, and read before any network call, so one good fetch serves every later sync in the
     * process.
     */
    internal var vipGoodsCache: List<VipPackageInfoBean>? = null // vip商品数据缓存
    /**
     * Within this object it is written only by getInAppGoods, after a non-empty fetch, and read
     * first on each in-app sync to skip the request.
     */
    internal var inAppGoodsCache: List<InAppGoodsInfo>? = null // 内购商品信息缓存

    /**
     * 目前本地有订单数据，立即同步给服务端
     *
     * @param purchase 最新出炉的订单，或者说待检查状态的订单
     * @param receiptDataList 订单数据列表
     * @param callback 同步结果回调
     */
    internal fun checkOrderBySync(context: Context?, purchase: PurchasedBean, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        // This is the first analytics stage of a sync; later stages report "内购订单", "vip订单", "票据"
        // and others, so the reports show how far a sync got.
        AnalysisBusiness.reportBBAppState("订单同步", "state", "开始")

        // The whole receipt list is checked on the server, but only the single purchase continues
        // to goods lookup, order creation and receipt upload.
        val result: CheckSyncOrderCallback = object : CheckSyncOrderCallback {
            override fun onSuccess() {
                // 订单校验完成，开始获取商品数据并创建订单
                getPurchaseGoodsInfo(context, purchase, receiptDataList, callback)
            }

            override fun onError(errorBean: ErrorBean?) {
                // The ErrorBean is not forwarded, so the caller sees onFail(null) for any check
                // failure.
                callback.onFail(null)
            }
        }
        // checkOrder1 sends only each bean's receiptData string, in list order.
        checkOrder1(context, receiptDataList, result)
    }

    /**
     * 创建内购商品订单
     */
    private fun createInAppGoodsOrder(
        context: Context?,
        purchaseInfo: PurchasedBean,
        payChannelInfo: PayChannelInfo,
        inAppGoodsInfo: InAppGoodsInfo,
        receiptDataList: MutableList<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("获取谷歌支付通道成功，开始创建订单")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "内购订单")

        // The order is created with the server-side goodsID of the matched goods record, not with
        // the store sku.
        val inAppProductID: Int = inAppGoodsInfo.goodsID

        // Presenters here are tied to the lifecycle owner resolved from the context, so their
        // requests follow that owner's lifecycle.
        val presenter = InAppPurchaseModelPresenter(CommonHelper.getLifecycleOwner(context))
        presenter.createOrder(inAppProductID, payChannelInfo.channelID, null, object : RequestCallback<OrderBean> {

            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }

            override fun onSuccess(data: OrderBean?) {
                // A null OrderBean counts as failure, because the receipt upload needs its tradeNo
                // and merchantNo.
                if (data == null) {
                    LogManager.log("-----创建订单数据为空------")
                    callback.onFail(null)
                    return
                }
                // The purchase passed in here is the one whose receiptData and sku get uploaded
                // against the new order.
                createReceiptData(context, purchaseInfo, payChannelInfo, data, receiptDataList, callback)
            }
        })
    }

    /**
     * 传入商户订单号，调用验证接口
     * @param orderBean 创建订单成功后的返回数据
     */
    private fun createReceiptData(
        context: Context?,
        purchaseInfo: PurchasedBean,
        payChannelInfo: PayChannelInfo,
        orderBean: OrderBean,
        receiptDataList: MutableList<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("创建订单成功，开始提交订单数据")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "票据")

        // 订阅商品传2，其他传1
        val productType: Int = purchaseInfo.productType
        // Maps productType to orderForm: 2 gives 2, and 0 or 1 gives 1. Any other value keeps the
        // default of 1, so productType 5, for example, is uploaded as 1.
        var orderForm = 1
        when (productType) {
            0 -> orderForm = 1
            1 -> orderForm = 1
            2 -> orderForm = 2
        }
        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        // Passing tradeNo and merchantNo from the created order ties this receipt to that order.
        // The channel ID is the same one the order was created with.
        PayCommonModelPresenter(lifecycleOwner).uploadReceiptData(
            orderBean.tradeNo,
            orderBean.merchantNo,
            purchaseInfo.receiptData,
            AppContext.getPackageName(),
            purchaseInfo.sku,
            orderForm,
            null,
            payChannelInfo.channelID,
            object : RequestCallback<String> {

                override fun onFail(msg: String?) {
                    callback.onFail(msg)
                }

                override fun onSuccess(data: String?) {
                    // The server's string result goes to the caller unchanged, and this is the
                    // only success exit of the whole sync chain.
                    callback.onSuccess(data)
                }
            }
        )
    }

    /**
     * 请求vip下单接口
     * @param receiptDataList 同步订单列表
     */
    private fun createVipGoodsOrder(
        context: Context?,
        lastSubsPurchase: PurchasedBean,
        payChannelInfo: PayChannelInfo,
        vipPackageInfoBean: VipPackageInfoBean,
        receiptDataList: MutableList<PurchasedBean>,
        callback: RequestCallback<String>
    ) {
        LogManager.log("获取谷歌支付通道成功，开始创建订单")
        AnalysisBusiness.reportBBAppState("订单同步", "state", "vip订单")
        // The package ID comes from the matched VIP package record, and toInt() narrows it to the
        // Int that createVipOrder takes.
        val packageID = vipPackageInfoBean.packageID
        val channelID = payChannelInfo.channelID
        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        val vipModelPresenter = VipModelPresenter(lifecycleOwner)
        vipModelPresenter.createVipOrder(packageID.toInt(), channelID, object : RequestCallback<OrderBean> {

            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }

            override fun onSuccess(data: OrderBean?) {
                if (data == null) {
                    LogManager.log("-----创建订单数据为空------")
                    callback.onFail(null)
                    return
                }
                // The same receipt-upload step serves both VIP and in-app orders; only the order
                // creation call differs.
                createReceiptData(context, lastSubsPurchase, payChannelInfo, data, receiptDataList, callback)
            }
        })
    }

    /**
     * 获取谷歌商品数据，用户同步
     */
    private fun getInAppGoods(context: Context?, purchase: PurchasedBean, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        // 取缓存和取服务端一致，但减少对服务端的请求
        val cache: List<InAppGoodsInfo>? = inAppGoodsCache
        // A null or empty cache falls through to the network, so an empty list is never used for
        // matching.
        if (cache != null && !cache.isEmpty()) {
            LogManager.log("使用缓存商品数据")
            handleInAppGoodsInfo(context, purchase, cache, receiptDataList, callback)
            return
        }

        // This stage is reported only when a network fetch is needed, not on a cache hit.
        AnalysisBusiness.reportBBAppState("订单同步", "state", "内购信息")

        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        val inAppPurchaseModelPresenter = InAppPurchaseModelPresenter(lifecycleOwner)
        inAppPurchaseModelPresenter.getInAppGoodsList(object : ResultCallback<MutableList<InAppGoodsInfo>> {

            override fun onResult(inAppGoodsInfos: MutableList<InAppGoodsInfo>?) {
                val inAppGoodsInfo: MutableList<InAppGoodsInfo>? = inAppGoodsInfos
                // A null or empty reply fails the sync and is not cached, so the next sync fetches
                // again.
                if (inAppGoodsInfo == null || inAppGoodsInfo.isEmpty()) {
                    callback.onFail(null)
                    return
                }
                // Matching runs first, and the list is cached only after it has been handed on.
                handleInAppGoodsInfo(context, purchase, inAppGoodsInfo, receiptDataList, callback)
                // 请求成功后缓存商品数据
                inAppGoodsCache = inAppGoodsInfo
            }
        })
    }

    /**
     * 调用该方法的2个地方：1 vip , 2 inApp
     */
    private fun getPayChannelList(context: Context?, purchase: PurchasedBean, purchaseInfo: Any?, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        // vip商品传1，其他传12
        var type = 12
        val productType: Int = purchase.productType
        // Picks the channel-list type from productType: 2 gives type 1, and anything else keeps 12
        // (productType 0 gives 12).
        if (productType == 2) {
            type = 1
        }

        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        AnalysisBusiness.reportBBAppState("订单同步", "state", "支付渠道")
        val payCommonModelPresenter = PayCommonModelPresenter(lifecycleOwner)
        val presenter = payCommonModelPresenter
        presenter.getPayChannelList(type, object : ResultCallback<MutableList<PayChannelInfo>> {
            override fun onResult(result: MutableList<PayChannelInfo>?) {
                // With no channels at all, the sync fails before any order is created.
                if (result == null || result.isEmpty()) {
                    LogManager.log("没有匹配到谷歌的支付通道")
                    callback.onFail("")
                    return
                }

                var payChannelInfo: PayChannelInfo? = null
                val iterator: MutableIterator<PayChannelInfo> = result.iterator()
                // Takes the first channel with payTypeID 0 and levelCode 1; any later matches are
                // ignored.
                while (iterator.hasNext()) {
                    val info: PayChannelInfo = iterator.next()
                    if (info.payTypeID == 0 && info.levelCode == 1) { // 该判断查询谷歌支付通道
                        payChannelInfo = info
                        break
                    }
                }
                if (payChannelInfo != null) { // 找到谷歌通道，开始创建订单
                    // Dispatch goes by the runtime type of purchaseInfo. handleVipGoodsInfo passes
                    // a VipPackageInfoBean and handleInAppGoodsInfo passes an InAppGoodsInfo.
                    if (purchaseInfo is VipPackageInfoBean) {
                        createVipGoodsOrder(context, purchase, payChannelInfo, purchaseInfo, receiptDataList, callback)
                    } else if (purchaseInfo is InAppGoodsInfo) {
                        createInAppGoodsOrder(context, purchase, payChannelInfo, purchaseInfo, receiptDataList, callback)
                    }
                } else { // 没有匹配到谷歌的支付通道
                    LogManager.log("没有匹配到谷歌的支付通道")
                    callback.onFail("")
                }
            }
        })
    }

    /**
     * 获取商品数据
     */
    private fun getPurchaseGoodsInfo(context: Context?, purchase: PurchasedBean, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        LogManager.log("开始获取服务端商品数据")
        // Only productType 2 goes to the VIP path; 0, 1 or any other value goes to the in-app
        // path.
        if (purchase.productType == 2) { // VIP商品
            getVipGoods(context, purchase, receiptDataList, callback)
        } else { // 内购商品获取
            getInAppGoods(context, purchase, receiptDataList, callback)
        }
    }

    /**
     * 在活跃订单之后追加历史订单
     */
    internal fun getHistoryReceipts(activityReceipts: MutableList<PurchasedBean>, callback: RequestCallback<MutableList<PurchasedBean>>) {
        // Copies the input, so the caller's list is not changed. The result holds active receipts
        // first, then history ones.
        val allReceipts: MutableList<PurchasedBean> = ArrayList<PurchasedBean>(activityReceipts)
        AccountManager.getPurchaseBusiness().getHistoryReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }

            override fun onSuccess(data: MutableList<PurchasedBean>?) {
                // A null history reply counts as empty, so the active receipts alone are still
                // returned as success.
                if (data != null) {
                    allReceipts.addAll(data)
                }
                callback.onSuccess(allReceipts)
            }
        })
    }

    /**
     * 获取vip商品数据，由接口获取，然后缓存，后续直接使用缓存中的值即可
     */
    private fun getVipGoods(context: Context?, purchase: PurchasedBean, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        val cache: List<VipPackageInfoBean>? = vipGoodsCache // 缓存商品数据
        // A cache hit skips both the analytics report and the network request.
        if (cache != null && !cache.isEmpty()) {
            LogManager.log("使用缓存商品数据成功")
            handleVipGoodsInfo(context, purchase, cache, receiptDataList, callback)
        } else {
            AnalysisBusiness.reportBBAppState("订单同步", "state", "vip信息")
            val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
            val vipModelPresenter = VipModelPresenter(lifecycleOwner)
            val presenter = vipModelPresenter
            presenter.getVipPackageList(object : RequestCallback<MutableList<VipPackageInfoBean>> {
                override fun onFail(msg: String?) {
                    callback.onFail(msg)
                }

                override fun onSuccess(data: MutableList<VipPackageInfoBean>?) {
                    // A null or empty VIP list fails the sync and leaves the cache unset.
                    if (data == null || data.isEmpty()) {
                        callback.onFail(null)
                        return
                    }
                    handleVipGoodsInfo(context, purchase, data, receiptDataList, callback)
                    // The list is cached after matching has started, so only non-empty replies are
                    // stored.
                    vipGoodsCache = data
                }
            })
        }
    }

    /**
     * 获取vip商品数据后根据id进行匹配，调用创建订单接口
     */
    internal fun handleVipGoodsInfo(context: Context?, purchase: PurchasedBean, infoList: List<VipPackageInfoBean>?, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        // An empty or null list fails at once, before any channel lookup.
        if (infoList != null && !infoList.isEmpty()) {
            var vipPackageInfoBean: VipPackageInfoBean? = null
            for (packageInfo in infoList) {
                // The purchase sku is compared with apple_ProductID, and the first equal package
                // wins.
                if (packageInfo.apple_ProductID == purchase.sku) { //  VIP商品id匹配，遍历查找相应商品，在查找支付通道
                    vipPackageInfoBean = packageInfo
                    break
                }
            }
            if (vipPackageInfoBean == null) {
                LogManager.log("取服务端商品数据没有匹配到商品数据")
                callback.onFail("")
            } else {
                val okPckageInfo: VipPackageInfoBean = vipPackageInfoBean
                getPayChannelList(context, purchase, okPckageInfo, receiptDataList, callback)
            }
        } else {
            LogManager.log("取服务端商品数据为空，中断上传订单")
            callback.onFail("")
        }
    }

    /**
     * 获取商品数据
     */
    internal fun handleInAppGoodsInfo(context: Context?, purchase: PurchasedBean, inAppGoodsInfoList: List<InAppGoodsInfo>?, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<String>) {
        if (inAppGoodsInfoList != null && !inAppGoodsInfoList.isEmpty()) {
            var inAppGoodsInfo: InAppGoodsInfo? = null
            for (goodsInfo in inAppGoodsInfoList) {
                // The purchase sku is compared with inAppProductID, and the first equal goods
                // record wins.
                if (goodsInfo.inAppProductID == purchase.sku) { //  内购id匹配，遍历查找相应商品，在查找支付通道
                    inAppGoodsInfo = goodsInfo
                    break
                }
            }
            if (inAppGoodsInfo == null) {
                LogManager.log("没有匹配到商品数据")
                // When no goods record matches the sku, the sync fails with null, and no channel
                // or order request is made.
                callback.onFail(null)
            } else {
                val okPckageInfo: InAppGoodsInfo = inAppGoodsInfo
                LogManager.log("开始获取支付通道")
                getPayChannelList(context, purchase, okPckageInfo, receiptDataList, callback)
            }
        } else {
            LogManager.log("取服务端商品数据为空，中断上传订单")
        }
    }


    /**
     * 获取vip商品信息
     */
    private fun loadVipGoodsList(context: Context?, callback: ResultCallback<Boolean?>?) {
        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        // The list comes from UserEquityPresenter, not from the VipModelPresenter used during
        // sync, and it does not touch vipGoodsCache.
        UserEquityPresenter(lifecycleOwner).getVipGoodsList(object : ResultCallback<MutableList<VipPackageInfoBean>> {
            override fun onResult(result: MutableList<VipPackageInfoBean>?) {
                // The result is saved even when it is null. Listeners are then notified, and the
                // optional callback always gets true.
                InAppManager.saveVipGoodsList(result)
                AccountCallbackManager.onChangeInAppOrder()
                callback?.onResult(true)
            }
        })
    }

    fun syncOrder(context: Context?, purchase: PurchasedBean, receiptDataList: MutableList<PurchasedBean>?, callback: RequestCallback<String>) {
        LogManager.log("开始尝试提交订单数据")
        // A non-empty list means the stored receipts drive the check. Otherwise only the current
        // purchase is checked.
        if (receiptDataList != null && !receiptDataList.isEmpty()) {
            LogManager.log("开始尝试提交订单数据或恢复账号")
            // When logged out, the account is restored from the receipts first, and
            // checkOrderBySync runs only if that succeeds.
            if (!AccountManager.getData().isLogin) {
                // 未登录时先通过订单恢复账号，再同步订单
                val backInitObserver: CheckSyncOrderCallback = object : CheckSyncOrderCallback {
                    override fun onSuccess() {
                        checkOrderBySync(context, purchase, receiptDataList, callback)
                    }

                    override fun onError(errorBean: ErrorBean?) {
                        // A failed account restore ends the sync with onFail(null); no order check
                        // is attempted.
                        callback.onFail(null)
                    }
                }
                backInit(context, receiptDataList, backInitObserver)
            } else {
                checkOrderBySync(context, purchase, receiptDataList, callback)
            }
        } else { // 没有订单列表时，已登录则只同步当前这笔订单
            // With no receipt list, a logged-out user's purchase is not processed at all.
            if (!AccountManager.getData().isLogin) {
                LogManager.log("未登录，不处理订单")
                return
            }
            LogManager.log("已登录，开始处理订单")
            // Wraps the single purchase in a one-item list, so the server check covers just this
            // receipt.
            checkOrderBySync(context, purchase, arrayListOf(purchase), callback)
        }
    }

    /**
     * 获取所有的凭据，同步历史订单数据，检测登录的逻辑
     */
    fun getAllReceipts(isCheckActivity: Boolean = true, callback: RequestCallback<MutableList<PurchasedBean>>) {
        AnalysisBusiness.reportBBAppState("获取所有同步订单")
        // isCheckActivity defaults to true, so by default a failed fetch of active receipts fails
        // the whole request.
        AccountManager.getPurchaseBusiness().getActivityReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onFail(msg: String?) {
                // 需要校验活跃订单时，获取失败直接回调失败
                if (isCheckActivity) {
                    callback.onFail(msg)
                } else {
                    // With isCheckActivity false, a failed active fetch is treated as an empty
                    // list and history receipts are still collected.
                    getHistoryReceipts(ArrayList(), callback)
                }
            }

            override fun onSuccess(data: MutableList<PurchasedBean>?) {
                // A null active list becomes empty, so the result then holds only history
                // receipts.
                getHistoryReceipts(data ?: ArrayList(), callback)
            }
        })
    }

    fun getAllReceipts(): MutableList<PurchasedBean>? {
        val activityReceipts: MutableList<PurchasedBean>? = AccountManager.getPurchaseBusiness().getActivityReceipts()
        val historyReceipts: MutableList<PurchasedBean>? = AccountManager.getPurchaseBusiness().getHistoryReceipts()
        // Returns null only when both sources are null or empty. For example, active [a] and
        // history null give [a].
        if ((activityReceipts == null || activityReceipts.isEmpty()) && (historyReceipts == null || historyReceipts.isEmpty())) {
            return null
        }
        // A new list is built, with active receipts placed before history ones.
        val receipts = ArrayList<PurchasedBean>()
        if (activityReceipts != null && !activityReceipts.isEmpty()) {
            receipts.addAll(activityReceipts)
        }
        if (historyReceipts != null && !historyReceipts.isEmpty()) {
            receipts.addAll(historyReceipts)
        }
        return receipts
    }

    fun updateVipGoodsList(context: Context?, callback: ResultCallback<Boolean?>?) {
        // Logged-in users get a fresh VIP list from the server. Logged-out users have the saved
        // list cleared with null, and the callback gets true without a request.
        if (AccountManager.getData().isLogin) {
            PurchaseBusiness.loadVipGoodsList(context, callback)
        } else {
            InAppManager.saveVipGoodsList(null)
            AccountCallbackManager.onChangeInAppOrder()
            callback?.onResult(true)
        }
    }

    /**
     * 上传订单数据
     *
     * @param receiptDataList 待同步的订单
     * @param callback 同步回调
     */
    fun uploadOrder(context: Context?, receiptDataList: MutableList<PurchasedBean>, callback: RequestCallback<MutableList<SyncTradeResultBean>>) {
        // Fails locally with a message, so the server never receives an empty batch.
        if (receiptDataList.isEmpty()) {
            callback.onFail("订单列表为空")
            return
        }

        // Only the receiptData strings are sent, in list order, together with the app package
        // name.
        val datas: MutableList<String> = ArrayList<String>()
        for (bean in receiptDataList) {
            datas.add(bean.receiptData)
        }
        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        val googleModelPresenter = GoogleModelPresenter(lifecycleOwner)
        val presenter = googleModelPresenter
        presenter.syncTrade(datas, AppContext.getPackageName(), object : RequestCallback<MutableList<SyncTradeResultBean>> {
            override fun onFail(msg: String?) {
                callback.onFail(msg)
            }

            override fun onSuccess(data: MutableList<SyncTradeResultBean>?) {
                callback.onSuccess(data)
            }
        })
    }

    // 调用检测订单，将列表里面所有的订单都丢过去交给服务端进行处理
    fun checkOrder1(context: Context?, receiptDataList: MutableList<PurchasedBean>, callback: CheckSyncOrderCallback) {

        // Drops every field except receiptData before handing the list to checkOrder2.
        val datas: MutableList<String> = ArrayList<String>()
        for (bean in receiptDataList) {
            datas.add(bean.receiptData)
        }
        checkOrder2(context, datas, callback)
    }

    /**
     * 将订单凭据交给服务端校验
     * @param receiptDataList 订单凭据列表
     */
    fun checkOrder2(context: Context?, receiptDataList: MutableList<String>, callback: CheckSyncOrderCallback) {
        val lifecycleOwner: LifecycleOwner = CommonHelper.getLifecycleOwner(context)
        val googleModelPresenter = GoogleModelPresenter(lifecycleOwner)
        val presenter = googleModelPresenter
        // The result is relayed as is, including the server's ErrorBean on error.
        presenter.checkOrder(receiptDataList, AppContext.getPackageName(), object : CheckSyncOrderCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(errorBean: ErrorBean?) {
                callback.onError(errorBean)
            }
        })
    }

    /**
     * 通过订单数据找回账号
     */
    fun findAccount(context: Context?, receiptDataList: MutableList<PurchasedBean>, callback: CheckSyncOrderCallback?) {
        // Uses the private backInit overload, so the key and request body are derived from the
        // same receipt list. A null callback is allowed.
        backInit(context, receiptDataList, object : CheckSyncOrderCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(errorBean: ErrorBean?) {
                callback?.onError(errorBean)
            }
        })
    }

    /**
     * 谷歌凭据绑定账号校验
     */
    fun googleVerifyAccountBind(receiptDataList: MutableList<PurchasedBean>, callback: CheckSyncOrderCallback) {
        if (receiptDataList.isEmpty()) {
            // An empty list fails locally with an ErrorBean and makes no request.
            callback.onError(ErrorBean("逻辑异常", "数据为空"))
            return
        }
        // The full PurchasedBean list goes to AccountApiPresenter, not just the receipt strings.
        AccountApiPresenter.googleVerifyAccountBind(receiptDataList, object : CheckSyncOrderCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(errorBean: ErrorBean?) {
                callback.onError(errorBean)
            }
        })
    }

    fun isSubsMember(): Boolean {
        // Only active receipts are checked; history receipts never count here.
        val allReqeipt: MutableList<PurchasedBean>? = AccountManager.getPurchaseBusiness().getActivityReceipts()
        if (allReqeipt != null && !allReqeipt.isEmpty()) {
            for (bean in allReqeipt) {
                // Returns true at the first active receipt with productType 2. A null or empty
                // list returns false.
                if (bean.productType == 2) { // 订阅商品
                    return true
                }
            }
        }
        return false
    }

    /**
     * 通过订单数据恢复账号
     */
    fun backInit(context: Context?, receiptDataList: MutableList<PurchasedBean>, requestBody: JsonObject, dataKey: String, isFirst: Boolean, isLogin: Boolean, callback: CheckSyncOrderCallback?) {
        LogManager.log("开始通过订单恢复账号")
        // The network header is disabled only when isLogin is false; with isLogin true it is left
        // as it is.
        if (!isLogin) {
            AccountBusiness.setNetHeaderEnable(false)
        }
        AnalysisBusiness.reportBBAppState("检测订单账号", "state", "开始")
        // BackInitObserver receives every argument, so it has the receipts, body, key and flags it
        // needs to handle the restore reply.
        val observer: BackInitObserver = BackInitObserver(context, receiptDataList, requestBody, dataKey, isFirst, isLogin, callback)
        AccountApiPresenter.backInit(requestBody, observer)
    }

    /**
     * 同步订单恢复账号
     */
    private fun backInit(context: Context?, receiptDataList: MutableList<PurchasedBean>, callback: CheckSyncOrderCallback?) {
        // The key and the request body are both derived from the same receipt list. isFirst and
        // isLogin are passed as true, so this overload never disables the network header.
        val receiptDataKey: String = BindAccountBusiness.getReceiptDataKey(receiptDataList)
        backInit(context, receiptDataList, AccountApiPresenter.getReceiptDataBody(receiptDataList), receiptDataKey, true, true, callback)
    }
}
