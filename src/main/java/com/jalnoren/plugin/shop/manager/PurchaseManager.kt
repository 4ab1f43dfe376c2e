/*
 * Runs the shop's purchase flow and answers ownership queries against UnifiedPurchaseManager's
 * owned purchases. purchase stores the caller's listener and runs optional parental verification
 * through verifyAndRun. It then resolves the module to a PayPlanInfo and asks queryPurchaseStatus
 * whether payment is still needed, then either hands the plan to a pay handler or reports success
 * at once. The object keeps one listener, one current plan and one loading dialog for all callers,
 * so a new purchase replaces the state of any earlier one still running. Outcomes reach the
 * listener through onPurchaseSuccess or reportFailure, which also update UnifiedPurchaseManager.
 */
package com.jalnoren.plugin.shop.manager

import android.annotation.SuppressLint
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.UnifiedPurchaseManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.managers.verify.VerifyHelper
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.dialog.PurchaseResultDialog
import com.jalnoren.plugins.interfaces.PayMethodHandler
import com.jalnoren.plugins.pao.AgreementLauncher
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.NetworkUtils
import com.jalnoren.utils.ToastUtils
import com.jalnoren.widgets.LoadingDialog
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.manager.EventTracker
import com.ralbetec.jalnoren.eshop.manager.ShopDataManager

/**
 * 商店使用的购买管理
 */
object PurchaseManager {

    private const val TAG = "PurchaseManager"

    private var skuList: List<EshopSkuDetailBean>? = null

    /**
     * Plan chosen by selectModule; startPay, getPayModuleIds and getCurrentPayMethod all read it,
     * and a failed lookup sets it to null.
     */
    private var currentPayMethod: PayPlanInfo? = null

    /**
     * Built lazily from the application context and set back to null on every dismissal, so each
     * showLoading after a dismissal builds a new dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the listener of the latest purchase call only; when it is null, outcomes are still
     * recorded in UnifiedPurchaseManager but reach no caller.
     */
    private var listener: PurchaseListener? = null

    /**
     * 成功和失败监听
     */
    interface PurchaseListener {

        fun onSuccess()

        fun onFailure(message: String)

    }

    /**
     * 购买
     */
    fun purchase(
        moduleId: String,
        skuData: List<EshopSkuDetailBean>?,
        isVerify: Boolean = false,
        analyse: EshopAnalyse,
        listener: PurchaseListener? = null
    ): Boolean {
        this.listener = listener
        this.skuList = skuData

        //购买流程
        val purchaseResult: () -> Unit = {
            //展示loading
            showLoading()

            //开始购买
            selectModule(
                moduleId = moduleId,
                onSuccess = {
                    val purchaseStatus = queryPurchaseStatus(getPayModuleIds(), true, getCurrentPayMethod()?.isAutoRenew)
                    if (purchaseStatus == 4) {
                        // Tracks the start of payment: home-page sources log a home feedback plus
                        // a buy record keyed by aioKey, while other pages log a detail feedback.
                        analyse.run {
                            if (isHomePage) {
                                EventTracker.getInstance().onHomeProductFeedback(
                                    getSourceOrPageName(),
                                    withAction("调起购买")
                                )
                                EshopEventTracker.recordBuy(aioKey, "调起购买")
                            } else {
                                EventTracker.getInstance().onDetailClickFeedback(
                                    withAction("调起购买")
                                )
                            }
                        }

                        // Status 4 means ids are present, the user is not a member, nothing is
                        // owned and the plan is not limited, so payment starts once the loading
                        // dialog is closed.
                        dismissLoading()
                        startPay()
                    } else {
                        // Any other status skips payment and reports success with type "2". For
                        // example, an auto-renew plan passes isLimit true and gets 1, a member
                        // gets 2, an owned module gets 3, and a plan with no pay module ids gets
                        // 0.
                        dismissLoading()
                        onPurchaseSuccess("2")
                    }
                },
                onFailure = {
                    dismissLoading()
                    reportFailure("创建订单失败 Module ID: $moduleId")
                }
            )
        }


        //要求家长验证
        verifyAndRun(
            purchaseResult,
            failureAction = { reportFailure(it) },
            isVerify,
            analyse
        )
        // Always true; the real outcome arrives later through the listener.
        return true
    }

    //展示
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder()
                .build(App.getInstance().context)
        }
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        // Exceptions from dismiss are printed and swallowed, and the field is cleared even when
        // the dialog was not showing.
        loadingDialog?.apply {
            try {
                if (isShowing) {
                    dismiss()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        loadingDialog = null
    }

    //购买成功
    private fun onPurchaseSuccess(purchaseType: String) {
        // Type "2" comes from an already settled status check, and "1" comes from closing the
        // payment success dialog.
        UnifiedPurchaseManager.recordPurchase(purchaseType)
        listener?.onSuccess()
    }

    //购买失败
    private fun reportFailure(msg: String) {
        // Purchase state in UnifiedPurchaseManager is reset before the listener hears of the
        // failure.
        UnifiedPurchaseManager.resetPurchaseState()
        listener?.onFailure(msg)
    }

    private fun postPurchaseSuccessToast() {
        // Posted through CommonUtils with a delay argument of 1 rather than shown inline.
        CommonUtils.postToMainDelayed(Runnable { showPurchaseSuccessToast() }, 1)
    }

    /**
     * Maps each goods id to the module ids of owned purchases whose purchaseType is "none" and
     * whose module list is not empty. A null owned list gives an empty map.
     */
    fun getOwnedModuleMap(): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        val ownedPurchases = UnifiedPurchaseManager.getOwnedPurchases() ?: emptyList()

        ownedPurchases.forEach { purchase ->
            if (!purchase.moduleIDList.isNullOrEmpty() && purchase.purchaseType == "none") {
                // The purchase name is used as the goods id unless it is null or empty, in which
                // case ShopDataManager looks the goods id up from the module ids.
                val goodsId = purchase.name.takeUnless { it.isNullOrEmpty() } ?: ShopDataManager.findGoodsIdByModuleIds(
                    purchase.moduleIDList,
                )
                // Purchases whose goods id stays blank are dropped, and a later purchase with the
                // same goods id replaces the earlier entry.
                if (!goodsId.isNullOrBlank()) {
                    result[goodsId] = purchase.moduleIDList.orEmpty()
                }
            }
        }
        return result
    }

    //查询
    /**
     * 查询购买状态
     *
     * @param moduleIds 模块id
     * @param isToast   如果是已经购买的 是否需要进行提示
     * @param isLimit   为 true 时返回 1
     */
    fun queryPurchaseStatus(
        moduleIds: List<String>?,
        isToast: Boolean = false,
        isLimit: Boolean?
    ): Int {
        // Codes: 0 for no ids, 2 for a member, 3 for already owned, 1 when isLimit is true, and 4
        // when the item can still be bought. Example: ids ["a","b"] with one owned purchase of
        // type "none" listing "b" gives 3 at "b" and posts the success toast if isToast is set.
        if (moduleIds.isNullOrEmpty()) return 0
        if (BBPayHelper.isMembers()) return 2
        val ownedPurchases = UnifiedPurchaseManager.getOwnedPurchases()
        for (id in moduleIds) {
            if (id.isBlank()) continue
            // A "remove_ads" id counts as owned whenever any owned purchase exists, whatever its
            // modules; with none, it falls through to the normal match below.
            if (TextUtils.equals(id, "remove_ads")) {
                //去广告是一个按钮，有并且有数据，就代表已经去广告
                if (!ownedPurchases.isNullOrEmpty()) return 3
            }
            // Only purchases with purchaseType "none" count, and a purchase with a null module
            // list never matches.
            val hasPurchased = ownedPurchases.orEmpty().any { purchase ->
                purchase.moduleIDList?.any { purchaseModuleId ->
                    TextUtils.equals(id, purchaseModuleId) && purchase.purchaseType == "none"
                } ?: false
            }

            if (hasPurchased) {
                if (isToast) postPurchaseSuccessToast()
                return 3
            }
        }
        // Reached only when no id is owned; isLimit true takes precedence over the repeated
        // membership check.
        return when {
            isLimit == true -> 1
            BBPayHelper.isMembers() -> 2
            else -> 4
        }
    }

    private fun selectModule(
        moduleId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // A blank id fails before currentPayMethod is touched, so the previously chosen plan stays
        // stored.
        if (moduleId.isBlank()) {
            onFailure()
            return
        }
        // UnifiedPurchaseManager's plan is preferred, and PayPlanInfo.findById is tried only when
        // that lookup returns null.
        val hit = UnifiedPurchaseManager.findPayPlanById(moduleId)
            ?: PayPlanInfo.findById(moduleId)

        currentPayMethod = hit
        if (hit == null) {
            onFailure()
        } else {
            onSuccess()
        }
    }

    private fun getPayModuleIds(): List<String>? = currentPayMethod?.payModuleIdList

    private fun startPay() {
        // Without a network, only a retry toast is posted: the listener is not told and no dialog
        // appears.
        if (!NetworkUtils.isConnected()) {
            postRetryToast()
            return
        }
        // Captured once per call; if it is null or finishing, neither result dialog appears and
        // the listener is not called from these dialogs.
        val currentActivity = App.getInstance().currentActivity
        // Passed as successDialog: dismissing the type-0 result dialog, by its action button or
        // otherwise, records success with type "1".
        val cancelDialog: () -> Unit = {
            if (null != currentActivity && !currentActivity.isFinishing) {
                PurchaseResultDialog(currentActivity, "", 0).apply {
                    setActionListener {
                        dismiss()
                    }
                    setOnDismissListener {
                        onPurchaseSuccess("1")
                    }
                    show()
                }
            }
        }
        val payFailDialog: (Int, String?) -> Unit = { code, detail ->
            if (null != currentActivity && !currentActivity.isFinishing) {
                PurchaseResultDialog(currentActivity, "", 1).apply {
                    // Records whether dismissal came from the retry button. Retry clears the flag,
                    // closes the dialog and calls startPay again, which rechecks the network and
                    // recaptures the activity. Any other dismissal reports the failure code and
                    // detail.
                    var callFailureCallback = true
                    setActionListener {
                        callFailureCallback = false //单击重试 不回调 错误事件
                        dismiss()
                        startPay()
                    }
                    setOnDismissListener {
                        if (callFailureCallback) {
                            reportFailure("code $code message $detail")
                        }
                    }
                    show()
                }
            }
        }
        val callback = PayCallback(
            successDialog = cancelDialog,
            failDialog = payFailDialog,
        )
        // A null plan ends the call here without any listener callback.
        val payMethod = currentPayMethod ?: return
        val currentPayHandler = UnifiedPurchaseManager.getPayHandler()
        // An installed PayMethodHandler receives the plan after it is marked as processing;
        // otherwise AgreementLauncher.launch receives the same plan and callback.
        if (currentPayHandler is PayMethodHandler) {
            payMethod.isProcessing = true
            currentPayHandler.pay(payMethod, callback)
        } else {
            AgreementLauncher.launch(payMethod, callback)
        }
    }

    /**
     * Carries the two dialog lambdas from startPay to whichever payment path runs.
     */
    class PayCallback(
        val successDialog: () -> Unit,
        val failDialog: (Int, String?) -> Unit,
    )


    private fun getCurrentPayMethod(): PayPlanInfo? = currentPayMethod

    /**
     *  家长验证后执行下一步或失败回调，并上报埋点
     */
    private fun verifyAndRun(
        onSuccess: () -> Unit,
        failureAction: (String) -> Unit,
        isNeedVerify: Boolean,
        eshopAnalyse: EshopAnalyse
    ) {
        // Both handlers ignore their Boolean argument. Each first invokes the given action, then
        // logs the outcome with the same home-page versus detail-page split used for the purchase
        // event.
        val handleFailure: (Boolean) -> Unit = { _ ->
            failureAction.invoke("家长验证失败")
            eshopAnalyse.run {
                if (isHomePage) {
                    EventTracker.getInstance().onHomeProductFeedback(
                        getSourceOrPageName(),
                        withAction("家长验证失败")
                    )
                    EshopEventTracker.recordBuy(aioKey, "家长验证失败")
                } else {
                    EventTracker.getInstance().onDetailClickFeedback(
                        withAction("家长验证失败")
                    )
                }
            }
        }
        val handleSuccess: (Boolean) -> Unit = { _ ->
            onSuccess.invoke()
            eshopAnalyse.run {
                if (isHomePage) {
                    EventTracker.getInstance().onHomeProductFeedback(
                        getSourceOrPageName(),
                        withAction("家长验证成功")
                    )
                    EshopEventTracker.recordBuy(aioKey, "家长验证成功")
                } else {
                    EventTracker.getInstance().onDetailClickFeedback(
                        withAction("家长验证成功")
                    )
                }
            }
        }
        when {
            // The network is checked before verification, so an offline call fails with the
            // no-network message and no form is shown.
            !NetworkUtils.isConnected() -> {
                failureAction.invoke("无网络")
            }

            // The verification form is shown only when requested; without it, the purchase runs
            // directly and no verification events are logged.
            isNeedVerify -> {
                val builder = VerifyHelper.getVerifyFormBuilder()
                    .setTitleKind(1)
                    .setRequestCode(10015)
                    .setPlace("内购")
                    .addSuccessListener(handleSuccess)
                    .addFailListener(handleFailure)

                // Shown on AppContext's current activity; the result arrives later through
                // handleSuccess or handleFailure.
                builder.show(AppContext.getCurrentActivity())
            }

            else -> onSuccess.invoke()
        }
    }

    private fun postRetryToast() {
        // Hands the toast to CommonUtils.postToMain instead of showing it on the calling thread.
        CommonUtils.postToMain { showRetryToast() }
    }

    private fun showRetryToast() {
        val app = App.getInstance()
        ToastUtils.show(app.context.resources.getString(R.string.retry_net))
    }

    private fun showPurchaseSuccessToast() {
        val app = App.getInstance()
        ToastUtils.show(app.context.resources.getString(R.string.purchase_success))
    }

}
