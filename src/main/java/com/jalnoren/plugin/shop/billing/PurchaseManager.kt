/*
 * Runs an in-app purchase for a shop module. purchase() stores the listener, optionally asks for
 * parental verification, builds payment data for the module, and checks whether the user already
 * has access; only then does doPurchase start a payment through the pay plugin or Google Play. The
 * singleton fields payMethod, listener and loadingDialog are shared across calls, so a new
 * purchase replaces the previous call's listener and payment data. Every outcome goes through
 * handlePaySucceed or handlePayFail, which notify JalnorenPayManager before the listener.
 * queryPurchaseStatus and getOwnedGoodsMap read owned purchases and count only Google Play channel
 * entries.
 */
package com.jalnoren.plugin.shop.billing

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widgets.LoadingDialog
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.manager.EshopAioManager
import com.ralbetec.jalnoren.eshop.manager.EshopRemoteManager
import com.ralbetec.jalnoren.eshop.manager.SharjahEventManager
import rx.Observer

/**
 * 支付工具
 */
object PurchaseManager {
    private const val TAG = "PurchaseManager"
    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each loading period
     * builds a new dialog on the activity that is current at that moment.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by resolvePayMethodData, then read by getModuleIdList and doPurchase; a later purchase()
     * call overwrites it.
     */
    private var payMethod: PayMethodData? = null
    /**
     * Replaced on every purchase() call, including with null when no listener is passed.
     */
    private var listener: PurchaseListener? = null
    private var skus: List<EshopSkuDetailBean>? = null

    interface PurchaseListener {
        fun onSuccess()
        fun onFail(reason: String)
    }

    /**
     * Posted through UIUtil with a 1 ms delay and uses the resources of the activity that is
     * current when it runs.
     */
    private fun showSuccessToast() {
        UIUtil.postTaskDelay({
            ToastUtil.toastShort(App.get().curAct.resources.getString(R.string.purchase_success))
        }, 1)
    }

    /**
     * Null until resolvePayMethodData has set payMethod; with a null or empty list,
     * queryPurchaseStatus returns 0.
     */
    private fun getModuleIdList() = payMethod?.moduleIDList
    private fun showNetError() {
        UIUtil.postTaskSafely({
            ToastUtil.toastShort(App.get().curAct.resources.getString(R.string.retry_net))
        })
    }

    /**
     * The pay manager is told of the failure first, and then the caller's listener gets the reason
     * text.
     */
    private fun handlePayFail(reason: String) {
        JalnorenPayManager.callbackPayFail()

        listener?.onFail(reason)
    }

    /**
     * @param purchaseType 1，购买成功；2，已有权限体验
     */
    private fun handlePaySucceed(purchaseType: String) {
        // Called with "1" after a finished payment in doPurchase, and with "2" when purchase()
        // finds the module already accessible.
        JalnorenPayManager.callbackPaySucceed(purchaseType)

        listener?.onSuccess()
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder().create(App.get().curAct)
        }
        // Outside-touch cancelling is turned off on every show, including when an existing dialog
        // is reused.
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.apply {
            try {
                // Any exception from dismissing is printed and swallowed, and the field below is
                // cleared either way.
                if (isShowing) dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingDialog = null
    }

    /**
     * 点击购买
     */
    fun purchase(
        moduleId: String,
        skus: List<EshopSkuDetailBean>?,
        verify: Boolean = false,
        eshopAnalyse: EshopAnalyse,
        listener: PurchaseListener? = null,
    ): Boolean {
        // Both fields are stored before any check runs, so even the early failure paths report to
        // this listener.
        this.listener = listener
        this.skus = skus

        verifyThenRun({
            showLoading()
            resolvePayMethodData(moduleId, {
                // 查询指定产品是否已购买
                val purchaseStatus = queryPurchaseStatus(getModuleIdList(), true)
                // Only status 4 (not owned, not a member) records analytics and starts a payment.
                // Status 0, 2 and 3 all end in handlePaySucceed("2").
                when (purchaseStatus) {
                    4 -> {
                        if (eshopAnalyse.isHomePage()) {
                            SharjahEventManager.get().recordHomeItemClickFeedback(
                                eshopAnalyse.getFromView(),
                                eshopAnalyse.getActionEvent(
                                    "调起购买"
                                )
                            )
                            EshopAioManager.recordHomeItemClickFeedback(
                                eshopAnalyse.getAioKey(),
                                "调起购买"
                            )
                        } else {
                            SharjahEventManager.get().recordDetailClickFeedback(
                                eshopAnalyse.getActionEvent(
                                    "调起购买"
                                )
                            )
                        }
                        // Loading is hidden before doPurchase, which may show its own result
                        // dialogs.
                        hideLoading()
                        doPurchase()
                    }

                    else -> {
                        hideLoading()
                        handlePaySucceed("2")
                    }
                }
            }, {
                hideLoading()
                // Reached when moduleId is blank or no PayMethodData could be created.
                handlePayFail("创建订单失败 Module ID: $moduleId")
            })
        }, {
            // Gets "无网络" when there is no network, or "家长验证失败" when verification fails.
            handlePayFail(it)
        }, verify, eshopAnalyse)
        // Always returns true; the real result arrives later through the listener.
        return true
    }

    /**
     * 验证家长权限
     */
    private fun verifyThenRun(
        success: () -> Unit,
        fail: (fail: String) -> Unit,
        verify: Boolean,
        eshopAnalyse: EshopAnalyse,
    ) {
        // The network is checked before any verification UI or loading dialog appears.
        if (!NetUtil.isNetActive()) {
            val error = "无网络"
            fail(error)
            return
        }
        if (verify) {
            VerifyPao.showVerify(
                1,
                10015,
                "内购",
                object : VerifyListener {
                    override fun verifySuccessful() {
                        // The purchase flow starts before the verification analytics are recorded.
                        success()
                        if (eshopAnalyse.isHomePage()) {
                            SharjahEventManager.get().recordHomeItemClickFeedback(
                                eshopAnalyse.getFromView(),
                                eshopAnalyse.getActionEvent("家长验证成功")
                            )
                            EshopAioManager.recordHomeItemClickFeedback(
                                eshopAnalyse.getAioKey(),
                                "家长验证成功"
                            )
                        } else {
                            SharjahEventManager.get().recordDetailClickFeedback(
                                eshopAnalyse.getActionEvent(
                                    "家长验证成功"
                                )
                            )
                        }
                    }

                    // The onCloseCallback flag is ignored, so every failure report from the
                    // verifier ends in fail().
                    override fun verifyFailure(onCloseCallback: Boolean) {
                        fail("家长验证失败")
                        if (eshopAnalyse.isHomePage()) {
                            SharjahEventManager.get().recordHomeItemClickFeedback(
                                eshopAnalyse.getFromView(),
                                eshopAnalyse.getActionEvent("家长验证失败")
                            )
                            EshopAioManager.recordHomeItemClickFeedback(
                                eshopAnalyse.getAioKey(),
                                "家长验证失败"
                            )
                        } else {
                            SharjahEventManager.get().recordDetailClickFeedback(
                                eshopAnalyse.getActionEvent(
                                    "家长验证失败"
                                )
                            )
                        }
                    }
                })
        } else {
            success()
        }
    }

    /**
     * 创建支付需要的信息 payMethod
     */
    private fun resolvePayMethodData(moduleId: String, success: () -> Unit, fail: () -> Unit) {
        if (moduleId.isBlank()) {
            fail()
            return
        }
        // The result is assigned even when both factories return null, so stale data from an
        // earlier call is not reused.
        payMethod = JalnorenPayManager.createPayMethodData(moduleId) ?: PayMethodData.createPurchasingData(moduleId)
        if (payMethod == null) {
            fail()
        } else {
            success()
        }
    }

    /**
     * @return 3，已内购；2，会员；4，无购买；0，未传入商品
     */
    fun queryPurchaseStatus(
        ids: List<String>?,
        isForward: Boolean = false,
    ): Int {
        if (ids.isNullOrEmpty())
            return 0
        // 除 Google Play 内购外，会员也视为有权限
        val ownedData = JalnorenPayManager.queryPurchases()
        // Example: with ids ["a","b"] and a Google Play entry holding ["b"], the match on "b"
        // returns 3 from the function itself, because forEach is inline. If "b" exists only on
        // another pay channel, no match is found and the membership check below decides between 2
        // and 4.
        ids.forEach { moduleId ->
            if (moduleId.isBlank()) return@forEach
            (ownedData ?: listOf()).forEach owned@{ data ->
                val moduleIDList = data.moduleIDList
                if (moduleIDList.isNullOrEmpty()) return@owned
                if (data.payChannel == OwnPurchaseBean.PAY_CHANNEL_GOOGLE) {
                    moduleIDList.forEach { id ->
                        if (TextUtils.equals(moduleId, id)) {
                            if (isForward) {
                                showSuccessToast()
                            }
                            return 3
                        }
                    }
                }
            }
        }

        // Membership is checked only after no Google Play match, so an owned purchase (3) takes
        // precedence over membership (2).
        if (BBPayHelper.isMembers())
            return 2

        return 4
    }

    /**
     * 获取玩家当前已购买的商品列表
     * 商品title -> 商品moduleId 列表
     */
    fun getOwnedGoodsMap(): Map<String, List<String>> {
        // Keys are goods titles, so a second purchase with the same title overwrites the earlier
        // entry's module list.
        val ownedGoodsMap = mutableMapOf<String, List<String>>()

        JalnorenPayManager.queryPurchases()?.forEach { data ->
            if (data.moduleIDList.isNullOrEmpty()) return@forEach

            if (data.payChannel == OwnPurchaseBean.PAY_CHANNEL_GOOGLE) {
                // The title comes from the entry's whole module list; entries with a blank title
                // are left out.
                val title = EshopRemoteManager.getGoodsTitle(data.moduleIDList)
                if (title.isBlank()) return@forEach

                val moduleIdList = data.moduleIDList ?: listOf()
                ownedGoodsMap[title] = moduleIdList
            }
        }

        return ownedGoodsMap
    }

    private fun doPurchase() {
        // With no network, only a toast is shown and neither result callback runs.
        if (!NetUtil.isNetActive()) {
            showNetError()
            return
        }
        // The activity is captured once; both result dialogs are skipped if it is null or
        // finishing when the payment result arrives.
        val activity = App.get().curActivity
        val closeDialog = {
            // 展示支付成功弹窗
            if (activity != null && !activity.isFinishing) {
                PurchaseResultDialog(activity, "", 0).run {
                    setClickListener {
                        dismiss()
                    }
                    // Success is reported on dismissal, so closing the dialog by its button or any
                    // other way calls handlePaySucceed("1").
                    setOnDismissListener {
                        handlePaySucceed("1")
                    }
                    show()
                }

            }
        }
        val onFailDialog = { code: Int, reason: String ->
            // 展示支付异常弹窗
            if (activity != null && !activity.isFinishing) {
                PurchaseResultDialog(activity, "", 1).run {
                    // The retry button clears this flag before dismissing, so the dismiss listener
                    // does not report failure and doPurchase runs again with the same payMethod.
                    // Dismissing the dialog any other way reports the failure.
                    var toCallPay = true
                    setClickListener {
                        toCallPay = false
                        dismiss()
                        // 重新走支付流程
                        doPurchase()
                    }
                    setOnDismissListener {
                        if (toCallPay) {
                            handlePayFail("code $code message $reason")
                        }
                    }
                    show()
                }

            }
        }
        val payObserver = object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                /** e.message 为错误码, e.cause?.message 为错误信息 */
                val currentCode = "支付异常 code: ${e.message ?: ""} message: ${e.cause?.message ?: "None"}"
                LogUtil.d(TAG, currentCode)
                UIUtil.postTaskSafely({
                    val message = e.cause?.message ?: "支付异常 原因未知"
                    // The error code is parsed from e.message: "3" gives 3, while null or a
                    // non-numeric message such as "abc" gives 1.
                    val pluginCode =
                        try {
                            (e.message ?: "1").toInt()
                        } catch (e: Exception) {
                            1
                        }
                    onFailDialog(pluginCode, message)
                })
            }

            override fun onNext(purchaseType: String) {
                LogUtil.d(TAG, "支付成功 purchaseType: $purchaseType")
                // The dialog is posted through UIUtil instead of being shown directly inside the
                // observer callback.
                UIUtil.postTaskSafely({
                    closeDialog()
                })
            }
        }

        // If payMethod is null, no payment starts and no callback runs.
        payMethod?.run {
            val plugin = JalnorenPayManager.getPlugin()
            if (plugin is IPay) {
                // directPurchase is set only on the IPay plugin path. The Google Play path passes
                // payMethod on unchanged.
                directPurchase = true
                plugin.pay(this, payObserver)
            } else { // GP
                GooglePlayPurchasesPao.pay(this, payObserver)
            }
        }
    }
}
