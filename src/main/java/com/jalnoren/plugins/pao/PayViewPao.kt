/*
 * Routes a payment either to a channel-specific third-party payment plugin or to the main IPayView
 * module. toPay checks the network and picks a third-party plugin by device and channel; otherwise
 * it delegates to the module's toPayMethod or retryToPay. On the third-party path it shows a
 * loading dialog and wraps the caller's listener, so every outcome dismisses the dialog. The
 * module comes from getModule with moduleName, and createDefaultModule supplies an IPayView whose
 * methods do nothing.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import android.text.TextUtils

import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.channel.ChannelUtil
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.BasePayMethodListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.managers.paymethod.PayMethodMemberListener
import com.jalnoren.managers.paymethod.PayMethodPurchasingListener
import com.jalnoren.managers.paymethod.ThirdPayListener
import com.jalnoren.plugins.interfaces.IPayView
import com.jalnoren.plugins.interfaces.IThirdPay
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.deviceutils.DeviceUtil
import com.jalnoren.widgets.LoadingDialog
import com.ralbetec.jalnoren.account.base.AccountManager

/**
 * @describe PayView 插件相关 PAO 类，为支付的外部类，提供方法给外部调用
 */
object PayViewPao : BaseModulePao<IPayView>() {

    @JvmStatic
    fun getInstance(): IPayView {
        return getModule()
    }

    @JvmStatic
    fun createPayMethodData(id: Int): PayMethodData? {
        // The default module below returns null here.
        return getInstance().createPayMethodData(id)
    }

    /**
     * 支付
     *
     * @param activity
     * @param data     数据
     * @param listener 监听
     */
    @JvmStatic
    fun toPay(activity: Activity, data: PayMethodData, listener: BasePayMethodListener?) {
        toPay(false, activity, data, listener)
    }

    /**
     * 支付
     *
     * @param retryToPay
     * @param activity
     * @param data       数据
     * @param listener   监听
     */
    @JvmStatic
    fun toPay(
        retryToPay: Boolean, activity: Activity, data: PayMethodData, listener: BasePayMethodListener?
    ) {
        // Without a network, the listener gets failure code 1 and a toast is shown; no plugin is
        // looked up and no dialog opens.
        if (!NetUtil.isNetActive()) {
            listener?.payFailure(1, "网络异常，请检查网络配置")
            ToastUtil.showToastShort("网络异常，请检查网络配置")
            return
        }

        // The cases are checked in order and the first match wins. Huawei needs both an EMUI
        // device and the Huawei channel, while Oppo and Vivo depend only on the channel; any other
        // channel gives null.
        val thirdPay = when {
            DeviceUtil.isEmui() && ChannelUtil.isHuawei() -> PluginUtil.getPlugin("HuaweiPay") as IThirdPay?
            ChannelUtil.isOppo() -> PluginUtil.getPlugin("OppoPay") as IThirdPay?
            ChannelUtil.isVivo() -> PluginUtil.getPlugin("VivoUnion") as IThirdPay?
            else -> null
        }
        // With no third-party plugin, the retryToPay flag only selects which main-module method
        // handles the request.
        if (null == thirdPay) {
            // 走大支付
            if (retryToPay) getInstance().retryToPay(activity, data, listener)
            else getInstance().toPayMethod(activity, data, listener)
        } else {
            // 走第三方支付
            if (TextUtils.isEmpty(data.sku)) {
                // An empty sku fails with code 0 before the dialog is created, so there is nothing
                // to dismiss. This check also makes the later sku!! hold.
                listener?.payFailure(0, "sku为空")
                return
            }
            // The dialog is shown on App's current activity rather than the activity passed in;
            // each ThirdPayListener callback dismisses it.
            val loadingDialog =
                LoadingDialog.Builder().create(App.get().getCurAct()).apply { show() }
            val isPurchasing = listener is PayMethodPurchasingListener
            thirdPay.pay(
                isPurchasing,
                data.productId,
                data.priceType,
                data.sku!!,
                object : ThirdPayListener {
                    override fun payCancel() {
                        loadingDialog.dismiss()
                        // Member listeners get payCancel; any other listener gets payClose.
                        if (listener is PayMethodMemberListener) listener.payCancel()
                        else listener?.payClose()
                    }

                    override fun payFailure(code: Int, msg: String?) {
                        // Code 4 triggers an account sync before the dialog closes and the failure
                        // is passed on.
                        if (4 == code)
                            AccountManager.accountCore.synAccountData()
                        loadingDialog.dismiss()
                        listener?.payFailure(code, msg)
                    }

                    override fun paySuccess(bbPayOrderInfo: BBPayOrderInfo) {
                        loadingDialog.dismiss()

                        // Account data is synced before the caller hears of the success.
                        AccountManager.accountCore.synAccountData()

                        listener?.paySuccess(bbPayOrderInfo)
                    }
                })
        }
    }

    @JvmStatic
    fun retryToPay(activity: Activity, data: PayMethodData, listener: BasePayMethodListener?) {
        // Goes through the same channel check, so a third-party plugin is used exactly as on a
        // first attempt.
        toPay(true, activity, data, listener)
    }

    @JvmStatic
    fun payVipByPackageId(packageId: String?, iVipPurchaseListener: IVipPurchaseListener?) {
        getInstance().payVipByPackageId(packageId, iVipPurchaseListener)
    }

    override val moduleName: String
        get() = AppModuleName.PayView

    override fun createDefaultModule(): IPayView {
        return object : IPayView {
            override fun payVipByPackageId(
                packageId: String?,
                iVipPurchaseListener: IVipPurchaseListener?
            ) {
            }

            override fun toPurchasing(
                data: PayMethodData?, moduleIDList: List<String?>?,
                isLimitFree: Boolean, userType: String?, isVerify: Boolean
            ) {
            }

            override fun retryToPay(
                activity: Activity?, data: PayMethodData?,
                listener: BasePayMethodListener?
            ) {
            }

            override fun toPayMethod(
                activity: Activity?, data: PayMethodData?,
                listener: BasePayMethodListener?
            ) {
            }

            override fun getSkuDetails() {}

            override fun getSkuDetails(callBAck: IPayView.CallBack?) {}

            override fun createPayMethodData(id: Int): PayMethodData? {
                return null
            }
        }
    }
}
