/*
 * Handles each payment result for the subscribe screen. It closes the activity's current dialog
 * and reports the outcome to analytics with the selected package's id, name, price tag and
 * converted micros price. Then, depending on the status, it updates VIP state and the UI or shows
 * a result dialog. Failure dialogs get retry actions that relaunch payment with the same event and
 * pay beans. Success triggers a product reload whose result goes to ProductsLoadedHandler.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.view.View
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysisReporter
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.superdo.magina.autolayout.widget.AutoLinearLayout

internal class PayResultHandler(
    private val activity: SubscribeActivity,
    private val selectData: SubscribeProductBean,
    private val selectDataGoogle: SubscribeProductGoogleBean,
    private val payButton: AutoLinearLayout,
    private val bean: SubscribeEventBean,
    private val payBean: SubscribePayBean,
) : (SubscribePayStatus, String?) -> Unit {
    override fun invoke(status: SubscribePayStatus, msg: String?) {
        SubscribeLogger.log("SubscribeActivity", status.des)
        // Runs before the status switch, so any open dialog is dismissed even for statuses the
        // switch ignores.
        SubscribeActivity.getDialog(activity)?.dismiss()

        val sku = selectData.vipPackage?.packageID?.toString()
        val skuName = selectData.vipPackage?.name
        val unitPrice = selectDataGoogle.priceTag
        // A missing current billing phase reports a price of 0 micros rather than failing;
        // ClickGuard.microsToPrice turns micros into the reported amount.
        val priceMicros = selectDataGoogle.currentBilling?.priceAmountMicros ?: 0L
        val microsAsAmount = ClickGuard.microsToPrice(priceMicros)

        // Only the six listed statuses act; any other status stops after the log and dialog
        // dismissal.
        when (status) {
            SubscribePayStatus.SUCCESS -> {
                SubscribeAnalysisReporter.reportPaySuccess(
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )
                // 支付成功回调
                SubscribeBusinessHelper.actionListener?.onPaySuccess()
                // Set before the result dialog and product reload are started.
                SubscribeBusinessHelper.subscribeVip = true

                val binding = SubscribeActivity.getBinding(activity)
                // The ad image is hidden once payment succeeds; a view that is already hidden or
                // gone is left unchanged.
                if (binding.ivAd.visibility == View.VISIBLE) {
                    SubscribeActivity.getBinding(activity).ivAd.visibility = View.GONE
                }
                // A logged-in user gets a plain success dialog; otherwise the dialog's action
                // calls SubscribeBusinessHelper.login() through DismissLoadingAction.
                if (SubscribeBusinessHelper.isLoggedIn()) {
                    DefaultResources.showResultDialog(
                        activity,
                        "",
                        SubscribeResultDialog.ResultType.DEFAULT.success(),
                    )
                } else {
                    DefaultResources.showResultDialogWithAction(
                        activity,
                        "",
                        SubscribeResultDialog.ResultType.DEFAULT.successNeedLogin(),
                        DismissLoadingAction(),
                    )
                }
                // 刷新产品列表以更新UI
                SubscribeActivity.loadProductsWith(activity, true, ProductsLoadedHandler(activity))
            }

            // A failed verification is reported under the FAIL status, with PAY_FAIL's description
            // when msg is null, but it shows no dialog and offers no retry.
            SubscribePayStatus.VERIFY_FAIL ->
                SubscribeAnalysisReporter.reportPayFailure(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.PAY_FAIL.des,
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )

            SubscribePayStatus.FAIL -> {
                SubscribeAnalysisReporter.reportPayFailure(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.PAY_FAIL.des,
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )
                // The dialog shows msg or an empty string; its action retries the payment through
                // RetryAfterFailAction.
                DefaultResources.showResultDialogWithAction(
                    activity,
                    msg ?: "",
                    SubscribeResultDialog.ResultType.DEFAULT.payFail(),
                    RetryAfterFailAction(activity, bean, payBean),
                )
            }

            // Also reported as FAIL, differing from the FAIL branch only in the fallback text
            // (NOT_CONNECTED) and the noNetwork dialog type.
            SubscribePayStatus.NO_CONNECTED -> {
                SubscribeAnalysisReporter.reportPayFailure(
                    SubscribePayStatus.FAIL,
                    msg ?: SubscribeActionType.NOT_CONNECTED.des,
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )
                DefaultResources.showResultDialogWithAction(
                    activity,
                    msg ?: "",
                    SubscribeResultDialog.ResultType.DEFAULT.noNetwork(),
                    RetryAfterNoNetAction(activity, bean, payBean),
                )
            }

            // Cancellation ignores msg entirely: the report uses CANCEL's fixed description and
            // the dialog text is empty, though the dialog still offers a retry.
            SubscribePayStatus.CANCEL -> {
                SubscribeAnalysisReporter.reportPayFailure(
                    SubscribePayStatus.CANCEL,
                    SubscribeActionType.CANCEL.des,
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )
                DefaultResources.showResultDialogWithAction(
                    activity,
                    "",
                    SubscribeResultDialog.ResultType.DEFAULT.payFail(),
                    RetryAfterCancelAction(activity, bean, payBean),
                )
            }

            // No retry here; the dialog text comes from the subs_have_subscribed string resource,
            // read through the pay button's resources.
            SubscribePayStatus.HAVE_SUBSCRIBED -> {
                SubscribeAnalysisReporter.reportPayFailure(
                    SubscribePayStatus.HAVE_SUBSCRIBED,
                    SubscribeActionType.HAVE_SUBSCRIBED.des,
                    sku,
                    skuName,
                    unitPrice,
                    microsAsAmount,
                )
                // 处理已订阅状态
                val message = payButton.resources.getString(R.string.subs_have_subscribed)
                DefaultResources.showResultDialog(
                    activity,
                    message,
                    SubscribeResultDialog.ResultType.DEFAULT.haveSubscribed(),
                )
            }

            else -> {}
        }
    }

    /**
     * Invoked as the action of the success dialog for users who are not logged in; it starts
     * login.
     */
    private class DismissLoadingAction : () -> Unit {
        override fun invoke() {
            SubscribeBusinessHelper.login()
        }
    }

    private class ProductsLoadedHandler(private val activity: SubscribeActivity) :
        (Boolean?) -> Unit {
        /**
         * Acts only on a result of true with a non-empty product list; false, null or an empty
         * list leave the adapter and price text as they were. The adapter gets a mutable copy of
         * the list.
         */
        override fun invoke(result: Boolean?) {
            if (result == true) {
                val productBean = SubscribeBusinessHelper.getProductList()
                if (productBean.isNotEmpty()) {
                    SubscribeActivity.getProductAdapter(activity)?.setNewData(productBean.toMutableList())
                    SubscribeActivity.refreshPriceText(activity)
                }
            }
        }
    }

    /**
     * Relaunches payment with the same event and pay beans after a FAIL result.
     */
    private class RetryAfterFailAction(
        private val activity: SubscribeActivity,
        private val bean: SubscribeEventBean,
        private val payBean: SubscribePayBean,
    ) : () -> Unit {
        override fun invoke() {
            SubscribeActivity.launchPayForward(activity, bean, payBean)
        }
    }

    /**
     * Same relaunch as RetryAfterFailAction, used for the NO_CONNECTED dialog.
     */
    private class RetryAfterNoNetAction(
        private val activity: SubscribeActivity,
        private val bean: SubscribeEventBean,
        private val payBean: SubscribePayBean,
    ) : () -> Unit {
        override fun invoke() {
            SubscribeActivity.launchPayForward(activity, bean, payBean)
        }
    }

    /**
     * Same relaunch again, used for the CANCEL dialog.
     */
    private class RetryAfterCancelAction(
        private val activity: SubscribeActivity,
        private val bean: SubscribeEventBean,
        private val payBean: SubscribePayBean,
    ) : () -> Unit {
        override fun invoke() {
            SubscribeActivity.launchPayForward(activity, bean, payBean)
        }
    }
}
