/*
 * Wraps a subscription store behind ISubscribePay, doing three asynchronous jobs through
 * AgreementLauncher: it loads product details and keeps one offer per sku, it starts a purchase
 * after looking up owned purchases, and it restores purchases. Each job stores the caller's
 * callback in a field and clears its one-shot flag when it starts. The rx Observers then turn each
 * outcome into a small action object and pass it to the matching post*Action, which puts it on the
 * UI thread. Each action reads the stored callback only when it runs, so after
 * releasePurchasesService clears the fields, queued actions do nothing.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.PurchaseManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugin.subscribe.R
import com.jalnoren.plugins.pao.AgreementLauncher
import com.jalnoren.plugins.pao.PaoAccountBridge
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.UnlockUtil
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import rx.Observer

/**
 * Google 支付的实现：是否为订阅用户、支付是否成功、产品的价格及名称返回
 */
class GoogleSubscribePay : ISubscribePay {

    /**
     * Holds the caller's pay result from onPay until an action delivers it; set to null by
     * releasePurchasesService.
     */
    private var payCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    private var skuDetailCallback: ((SubscribePayStatus, MutableList<SubscribeProductGoogleBean>?) -> Unit)? =
        null
    private var restoreCallback: ((SubscribePayStatus, String?) -> Unit)? = null

    /** 每次请求的回调只会执行一次*/
    private var payDispatched = false
    /**
     * Set to true by the first postSkuDetailAction and back to false by getSkuDetail, so each
     * sku-detail request delivers at most one result.
     */
    private var skuDetailDispatched = false
    private var restoreDispatched = false

    /**
     * Checks and sets the flag on the caller's thread, then posts the action. If an observer
     * reports twice for one request, only the first report reaches the UI thread; the others are
     * dropped.
     */
    private fun postPayAction(action: () -> Unit) {
        if (payDispatched) return
        payDispatched = true
        HandlerUtil.runOnUiThread { action.invoke() }
    }

    private fun postSkuDetailAction(action: () -> Unit) {
        if (skuDetailDispatched) return
        skuDetailDispatched = true
        HandlerUtil.runOnUiThread { action.invoke() }
    }

    private fun postRestoreAction(action: () -> Unit) {
        if (restoreDispatched) return
        restoreDispatched = true
        HandlerUtil.runOnUiThread { action.invoke() }
    }

    /**
     * Always reports SUCCESS, whatever the activity or payBean.
     */
    override suspend fun canPay(
        activity: Activity,
        payBean: SubscribePayBean
    ): SubscribePayStatus {
        return SubscribePayStatus.SUCCESS
    }

    override fun isSubscribe(): Boolean {
        // The user counts as a subscriber if either the account data flags membership or
        // BBPayHelper reports a subscribed VIP.
        return AccountManager.getData().isMembers || BBPayHelper.isSubscribeVip()
    }

    override fun getSkuDetail(
        packages: List<VipPackageInfoBean>,
        result: (SubscribePayStatus, MutableList<SubscribeProductGoogleBean>?) -> Unit
    ) {
        // The flag is reset before the query starts, so that this request's result is not
        // swallowed by the previous request's dispatch.
        skuDetailDispatched = false
        skuDetailCallback = result
        //请求google的商品信息，然后去匹配后台的套餐
        val tagMap = mutableMapOf<String, String>()
        val skuList = mutableListOf<PurchaseBean>()

        packages.forEach {
            //套餐里的productID
            val sku = it.apple_ProductID
            //套餐tag
            val packageTag = it.packageTag
            AppLog.info("SubscribeLog", "超级vip套餐：sku:$sku packageTag:$packageTag")
            // Gives the tag list a leading and trailing comma, e.g. "promo,basic" becomes
            // ",promo,basic,". The later contains(",promo,") then matches whole tags only, so a
            // tag "pro" will not match "promo".
            val mPackageTag =
                (if (!packageTag.startsWith(",")) "," else "") + packageTag + (if (packageTag.endsWith(
                        ","
                    )
                ) "" else ",")
            // If two packages share a sku, the later packageTag overwrites the earlier one, but
            // both PurchaseBeans are still queried.
            tagMap[sku] = mPackageTag

            val purchaseBean = PurchaseBean.createSubs(sku)
            skuList.add(purchaseBean)
        }

        AgreementLauncher.querySkuDetails(skuList, object : Observer<MutableList<SkuDetailBean>> {
            override fun onCompleted() {}

            // Groups the returned details by sku, keeping their order, because one sku can come
            // back as several offers.
            override fun onNext(t: MutableList<SkuDetailBean>?) {
                val result = mutableListOf<SubscribeProductGoogleBean>()
                val skuMap = mutableMapOf<String, MutableList<SkuDetailBean>>()
                t?.forEach {
                    val sku = it.sku
                    val list = skuMap[sku] ?: mutableListOf()
                    list.add(it)
                    skuMap[sku ?: ""] = list
                }

                // Copies the first and last pricing phases; when there is only one phase, both
                // fields hold the same values.
                fun transformSubscribeProduct(it: SkuDetailBean): SubscribeProductGoogleBean {
                    val pricingPhases = it.pricingPhases
                    val subscribePricingPhasesFirst = pricingPhases?.firstOrNull()
                    val subscribePricingPhasesLast = pricingPhases?.lastOrNull()

                    return SubscribeProductGoogleBean(
                        it.id,
                        it.sku,
                        it.name,
                        it.desc,
                        it.offerTags,
                        if (subscribePricingPhasesFirst != null) SubscribeProductGoogleBean.PricingPhasesBean(
                            subscribePricingPhasesFirst.price,
                            subscribePricingPhasesFirst.priceTag,
                            subscribePricingPhasesFirst.priceAmountMicros,
                            subscribePricingPhasesFirst.billingCycleCount,
                            subscribePricingPhasesFirst.billingPeriod
                        ) else null,
                        if (subscribePricingPhasesLast != null) SubscribeProductGoogleBean.PricingPhasesBean(
                            subscribePricingPhasesLast.price,
                            subscribePricingPhasesLast.priceTag,
                            subscribePricingPhasesLast.priceAmountMicros,
                            subscribePricingPhasesLast.billingCycleCount,
                            subscribePricingPhasesLast.billingPeriod,
                        ) else null,
                        it.moduleIDList
                    )
                }
                // Each sku present in the response adds at most one product to result, in key
                // order.
                skuMap.keys.forEach { key ->
                    val list = skuMap[key]
                    val packageTag = tagMap[key]

                    // 每个sku只取一个套餐，选中后结束该sku的遍历
                    run matchLoop@{
                        // The offers are scanned in order, and the first offer that meets either
                        // rule stops the scan. One rule is that any of its offerTags appears in
                        // packageTag; the other is that it carries "basic". So with offers
                        // [A(basic), B(promo)] and packageTag ",promo,", A is chosen, because it
                        // is checked first.
                        list?.forEachIndexed { index, skuDetailBean ->
                            val offerTags = skuDetailBean.offerTags
                            //offerTags中的tag只要后台packageTag中有，就选择它，且只会获取一个
                            if (packageTag != null && offerTags != null) {
                                offerTags.forEach {
                                    val offerTag = ",${it},"
                                    if (packageTag.contains(offerTag)) {
                                        AppLog.info(
                                            "SubscribeLog",
                                            "匹配到后台配置的google套餐：sku:$key offerTag:${it}"
                                        )
                                        result.add(transformSubscribeProduct(skuDetailBean))
                                        return@matchLoop
                                    }
                                }
                            }
                            //若没有取到与offerTag匹配，则优先basic，如果没有获取到basic，则默认选择当前sku的第一个进行上报
                            if (offerTags != null && offerTags.contains("basic")) {
                                AppLog.info("SubscribeLog", "匹配到基础的google套餐：sku:$key offerTag:basic")
                                result.add(transformSubscribeProduct(skuDetailBean))
                                return@matchLoop
                            }
                            // Reached only on the last offer after no earlier offer matched; the
                            // sku then falls back to its first offer.
                            if (index == list.size - 1) {
                                AppLog.info(
                                    "SubscribeLog",
                                    "匹配到第一个google套餐：sku:$key offerTag:basic"
                                )
                                result.add(transformSubscribeProduct(list[0]))
                            }
                        }
                    }
                }
                // An empty or null response still reports SUCCESS, with an empty list.
                postSkuDetailAction(SkuDetailSuccessAction(result))
            }

            override fun onError(e: Throwable?) {
                // Any query error reports FAIL with no product list.
                postSkuDetailAction(SkuDetailFailAction())
            }
        })
    }

    override fun onPay(
        activity: Activity,
        payBean: SubscribePayBean,
        result: (SubscribePayStatus, String?) -> Unit
    ) {
        LogUtil.d("SubscribeLog", "onPay")
        // The flag is reset and the callback stored before the query, because the observer may
        // answer through postPayAction.
        payDispatched = false
        payCallback = result
        // Owned purchases are checked first so that an existing subscription's sku and token can
        // be handed to the new purchase.
        AgreementLauncher.queryOwnPurchases(OwnPurchaseObserver(payBean))
    }

    override fun onRestorePurchases(
        isAuto: Boolean,
        activity: Activity,
        result: (SubscribePayStatus, String?) -> Unit
    ) {
        // The callback is also passed to the observer, which uses it directly on success.
        restoreDispatched = false
        restoreCallback = result
        AgreementLauncher.queryOwnPurchases(
            RestorePurchasesObserver(isAuto, activity, result)
        )
    }

    /**
     * Clears all three callbacks before releasing the launcher, so results still queued on the UI
     * thread find null and are dropped, except RestoreSuccessAction, which holds its own callback.
     */
    override fun releasePurchasesService() {
        payCallback = null
        skuDetailCallback = null
        restoreCallback = null
        AgreementLauncher.release()
    }

    private fun executePay(payBean: SubscribePayBean, sku: String? = null, purchaseToken: String? = null) {
        //将SubscribePayBean转化为PayPlanInfo
        val payPlanInfo = PayPlanInfo.create(payBean.sku ?: "")
        val offerTags = mutableListOf<String>()
        payBean.offerTags?.forEach { offerTags.add(it) }
        payPlanInfo.payType = 2
        payPlanInfo.offerTags = offerTags
        // Purchase info is attached only when both values are given, which happens only when
        // OwnPurchaseObserver finds an owned subscription sku.
        if (sku != null && purchaseToken != null) {
            payPlanInfo.setPurchaseInfo(sku, purchaseToken)
        }
        LogUtil.d("SubscribeLog", "doPay22222")
        AgreementLauncher.startPurchase(payPlanInfo, object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                // The outcome is carried in the error message string; a null or unrecognised
                // message falls through to FAIL.
                val message = e?.message
                if ("2" == message) {
                    //如果是用户自行取消
                    postPayAction(PayCancelAction())
                } else if ("3" == message) {
                    //如果是Google服务未连接
                    postPayAction(PayNoConnectedAction())
                } else {
                    //其他错误
                    postPayAction(PayFailAction())
                }
            }

            override fun onNext(t: String?) {
                // Every value other than "2", including null, is treated as a completed payment.
                if ("2" == t) {
                    //已经订阅
                    postPayAction(PayAlreadySubscribedAction())
                } else {
                    //刷新订阅状态
                    PurchaseManager.refresh()
                    //支付完成
                    postPayAction(PaySuccessAction())
                }
            }

        }, false, false)
    }

    /**
     * 查询用户最新订阅状态并拉起支付
     *
     * 最新订阅状态的进行校验
     * 是订阅sku 执行订阅逻辑
     */
    private inner class OwnPurchaseObserver(
        val payBean: SubscribePayBean,
    ) : Observer<List<OwnPurchaseBean>> {
        override fun onCompleted() {}

        override fun onError(e: Throwable?) {
            // A failed lookup does not stop the payment; it proceeds with no prior purchase info.
            executePay(payBean)
        }

        override fun onNext(t: List<OwnPurchaseBean>?) {
            LogUtil.d("SubscribeLog", "onNext")
            if (t.isNullOrEmpty()) {
                executePay(payBean)
            } else {
                //遍历判断
                for (own in t) {
                    // Only the first owned purchase whose sku passes isSubscribeSku is used; later
                    // ones are ignored.
                    if (UnlockUtil.isSubscribeSku(own.sku)) {
                        LogUtil.d("SubscribeLog", "isSubScribeSku")
                        executePay(payBean, own.sku, own.purchaseToken)
                        return
                    }
                }
                LogUtil.d("SubscribeLog", "isSubScribeSku2222")
                executePay(payBean)
            }
        }
    }

    /**
     * 恢复购买
     * fromAuto:是否是自动恢复的，
     * 如果是自动恢复的，不会调用setLoginState
     * 如果是手动恢复的，会调用SDK的setLoginState
     */
    private inner class RestorePurchasesObserver(
        val fromAuto: Boolean,
        private val context: Activity,
        val callback: (SubscribePayStatus, String?) -> Unit,
    ) : Observer<List<OwnPurchaseBean>> {

        override fun onCompleted() {}

        override fun onError(e: Throwable?) {
            //手动恢复时调用SDK的setLoginState
            if (!fromAuto) {
                // This runs before the result is posted, on the error path as well as in onNext.
                PaoAccountBridge.setLoginState(context, null)
            }
            val message = e?.message
            if ("2" == message) {
                //如果是用户自行取消
                postRestoreAction(RestoreCancelAction())
            } else if ("3" == message) {
                //如果是Google服务未连接
                postRestoreAction(RestoreNoConnectedAction())
            } else {
                //其他错误
                postRestoreAction(RestoreFailAction())
            }
        }

        override fun onNext(t: List<OwnPurchaseBean>?) {
            //手动恢复时调用SDK的setLoginState
            if (!fromAuto) {
                PaoAccountBridge.setLoginState(context, null)
            }
            if (t.isNullOrEmpty()) {
                //为空，直接回调啥都没获取到
                postRestoreAction(RestoreEmptyAction())
            } else {
                //遍历判断
                for (own in t) {
                    // A single owned subscription sku is enough. The restore reports success
                    // without passing any sku or token on.
                    if (UnlockUtil.isSubscribeSku(own.sku)) {
                        AppLog.info(
                            "SubscribeLog",
                            "恢复购买套餐：sku:${own.sku}"
                        )
                        //只要有一个属于订阅的sku，即回调成功
                        postRestoreAction(RestoreSuccessAction(callback))
                        return
                    }
                }
                // Purchases exist but none is a subscription sku, which gives the same FAIL
                // message as an empty list.
                postRestoreAction(RestoreNoMatchAction())
            }
        }
    }

    /**
     * Reads skuDetailCallback when it runs on the UI thread, not when it is created.
     */
    private inner class SkuDetailFailAction : () -> Unit {
        override fun invoke() {
            skuDetailCallback?.invoke(SubscribePayStatus.FAIL, null)
        }
    }

    private inner class SkuDetailSuccessAction(private val result: MutableList<SubscribeProductGoogleBean>) :
        () -> Unit {
        override fun invoke() {
            skuDetailCallback?.invoke(SubscribePayStatus.SUCCESS, result)
        }
    }

    private inner class PayCancelAction : () -> Unit {
        override fun invoke() {
            payCallback?.invoke(SubscribePayStatus.CANCEL, null)
        }
    }

    private inner class PayNoConnectedAction : () -> Unit {
        override fun invoke() {
            payCallback?.invoke(SubscribePayStatus.NO_CONNECTED, null)
        }
    }

    private inner class PayFailAction : () -> Unit {
        override fun invoke() {
            payCallback?.invoke(SubscribePayStatus.FAIL, null)
        }
    }

    /**
     * Being already subscribed is reported as FAIL, carrying a localized message instead of null.
     */
    private inner class PayAlreadySubscribedAction : () -> Unit {
        override fun invoke() {
            payCallback?.invoke(
                SubscribePayStatus.FAIL,
                CommonUtils.getString(R.string.subs_is_already)
            )
        }
    }

    private inner class PaySuccessAction : () -> Unit {
        override fun invoke() {
            payCallback?.invoke(SubscribePayStatus.SUCCESS, null)
        }
    }

    private inner class RestoreCancelAction : () -> Unit {
        override fun invoke() {
            restoreCallback?.invoke(SubscribePayStatus.CANCEL, null)
        }
    }

    private inner class RestoreNoConnectedAction : () -> Unit {
        override fun invoke() {
            restoreCallback?.invoke(SubscribePayStatus.NO_CONNECTED, null)
        }
    }

    private inner class RestoreFailAction : () -> Unit {
        override fun invoke() {
            restoreCallback?.invoke(SubscribePayStatus.FAIL, null)
        }
    }

    private inner class RestoreEmptyAction : () -> Unit {
        override fun invoke() {
            restoreCallback?.invoke(
                SubscribePayStatus.FAIL,
                CommonUtils.getString(R.string.subs_information_no_found)
            )
        }
    }

    /**
     * Unlike the other actions, this one is not an inner class. It calls the callback captured by
     * RestorePurchasesObserver, so it still fires after releasePurchasesService has cleared
     * restoreCallback.
     */
    private class RestoreSuccessAction(
        private val callback: (SubscribePayStatus, String?) -> Unit
    ) : () -> Unit {
        override fun invoke() {
            callback.invoke(SubscribePayStatus.SUCCESS, null)
        }
    }

    /**
     * Same status and message as RestoreEmptyAction, so the caller cannot tell "nothing owned"
     * apart from "nothing matching".
     */
    private inner class RestoreNoMatchAction : () -> Unit {
        override fun invoke() {
            restoreCallback?.invoke(
                SubscribePayStatus.FAIL,
                CommonUtils.getString(R.string.subs_information_no_found)
            )
        }
    }
}
