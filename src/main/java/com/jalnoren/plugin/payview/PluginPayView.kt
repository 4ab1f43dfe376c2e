/*
 * An app module that starts purchases of game items or membership plans and reports the result.
 * Every purchase path ends in pay. pay hands a PayMethodData to JalnorenPayManager's plugin when
 * that plugin is an IPay, and to GooglePlayPurchasesPao otherwise. It then turns the Observer's
 * outcome into success, cancel, close or failure calls on a BasePayMethodListener. Callers that
 * pass no listener get a GameListener, which forwards the result to PayGameCallback with the
 * product id. toPurchasing can require a parent verification before paying.
 */
package com.jalnoren.plugin.payview

import android.app.Activity
import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.game.callback.PayGameCallback
import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.JalnorenPayManager
import com.jalnoren.managers.paymethod.BBPayOrderInfo
import com.jalnoren.managers.paymethod.BasePayMethodListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.managers.paymethod.PayMethodMemberListener
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugin.gamepay.manager.GamePayManager
import com.jalnoren.plugins.interfaces.IPay
import com.jalnoren.plugins.interfaces.IPayView
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.bean.SkuDetailBean
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import rx.Observer

/**
 * 付费组件（PayView）：按游戏的商品或会员套餐发起购买，经游戏内购组件（GamePay）或商店支付；
 * 结果交给监听，没有监听时（游戏的路由调用）通过 PARENT_CENTER_PAY_CALLBACK 回调给游戏
 */
class PluginPayView(context: Context) : AppModule<IPayView>(context), IPayView {

    override fun getModuleName(): String = AppModuleName.PayView

    override fun getModuleImpl(): IPayView = this

    override fun desc(): String = "付费组件"

    /**
     * 应用已知的套餐：内购商品（account/getSkuDetails 取到的）或游戏展示过的套餐
     */
    override fun createPayMethodData(id: Int): PayMethodData? {
        // Sku detail ids are strings, so the int id is compared as its decimal text; for example,
        // 7 matches the goods whose id is "7". A downloaded sku entry wins over a plan PayPlanInfo
        // knows, and null comes back when neither has the id.
        val key = id.toString()
        val goods = GamePayManager.getSkuDetailList().firstOrNull { it.id == key }
        val plan = goods?.let { PayPlanInfo.create(it.name, it.desc, it.id, it.price, it.sku, 1, it.moduleIDList) }
            ?: PayPlanInfo.findById(key)
        return plan?.toPayMethodData()
    }

    override fun payVipByPackageId(packageId: String?, iVipPurchaseListener: IVipPurchaseListener?) {
        // A null or empty id fails at once, without reaching the store.
        if (packageId.isNullOrEmpty()) {
            iVipPurchaseListener?.onFail()
            return
        }
        // An id that PayPlanInfo does not know still becomes purchasing data, marked with the
        // subscription product type.
        val data = PayPlanInfo.findById(packageId)?.toPayMethodData()
            ?: PayMethodData.createPurchasingData(packageId).apply { priceType = PayPlanInfo.PRODUCT_TYPE_SUBS }
        pay(data, object : BasePayMethodListener {
            override fun paySuccess(bbPayOrderInfo: BBPayOrderInfo) {
                iVipPurchaseListener?.onSucceed(bbPayOrderInfo)
            }

            // Failure and close both map to onFail, so the VIP listener gets the same call for an
            // error and for a close.
            override fun payFailure(code: Int, msg: String?) {
                iVipPurchaseListener?.onFail()
            }

            override fun payClose() {
                iVipPurchaseListener?.onFail()
            }
        })
    }

    override fun toPurchasing(
        data: PayMethodData?,
        moduleIDList: List<String?>?,
        isLimitFree: Boolean,
        userType: String?,
        isVerify: Boolean
    ) {
        // Null data returns silently. No listener exists yet, so no result reaches the game.
        data ?: return
        // A null or empty list keeps the moduleIDList that data already had; null entries are
        // dropped from a given list.
        if (!moduleIDList.isNullOrEmpty()) {
            data.moduleIDList = moduleIDList.filterNotNull()
        }
        data.isLimitFree = isLimitFree
        data.userType = userType
        val listener = GameListener(data)
        if (!isVerify) {
            pay(data, listener)
            return
        }
        // 家长验证通过后购买
        val shown = VerifyPao.showVerify(1, 0, "inAppPurchase", object : VerifyListener {
            override fun verifySuccessful() {
                pay(data, listener)
            }

            override fun verifyFailure(isCancel: Boolean) {
                listener.payClose()
            }
        })
        if (!shown) {
            listener.payFailure(BasePayMethodListener.ERROR_CODE_CLIENT, "verify")
        }
    }

    override fun toPayMethod(activity: Activity?, data: PayMethodData?, listener: BasePayMethodListener?) {
        data ?: return
        // Without a listener the result goes to the game through GameListener.
        pay(data, listener ?: GameListener(data))
    }

    override fun retryToPay(activity: Activity?, data: PayMethodData?, listener: BasePayMethodListener?) {
        // A retry runs exactly like a first attempt; nothing from the earlier attempt is kept.
        toPayMethod(activity, data, listener)
    }

    override fun getSkuDetails() {
        JalnorenPayManager.getSkuDetails(null)
    }

    override fun getSkuDetails(callBAck: IPayView.CallBack?) {
        (JalnorenPayManager.plugin as? IPay)?.getSkuDetails(null, object : Observer<List<SkuDetailBean>> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                callBAck?.success(null)
            }

            override fun onNext(t: List<SkuDetailBean>) {
                callBAck?.success(t.map { JsonUtil.toJson(it) })
            }
        }) ?: callBAck?.success(null)
    }

    /**
     * 经游戏内购组件（没有时经商店）支付；商店的结果码 2 为用户取消
     */
    private fun pay(data: PayMethodData, listener: BasePayMethodListener) {
        val observer = object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                // The store's result code arrives as the exception's message text. For example,
                // the message "2" gives code 2, a cancel, while a non-numeric message gives
                // ERROR_CODE_SDK and a failure.
                val code = e.message?.toIntOrNull() ?: BasePayMethodListener.ERROR_CODE_SDK
                if (code == STORE_CANCELED) {
                    // Member listeners get their own payCancel; other listeners get a cancel as
                    // payClose.
                    if (listener is PayMethodMemberListener) listener.payCancel() else listener.payClose()
                } else {
                    // The cause's message is used as the failure text when there is one, and the
                    // exception's own message otherwise.
                    listener.payFailure(code, e.cause?.message ?: e.message)
                }
            }

            override fun onNext(purchaseType: String) {
                // The order info is filled from the request (productId and sku), not from the
                // purchase; the emitted purchaseType is ignored.
                listener.paySuccess(BBPayOrderInfo().apply { merchantNo = data.productId; tradeNo = data.sku })
            }
        }
        (JalnorenPayManager.plugin as? IPay)?.pay(data, observer) ?: GooglePlayPurchasesPao.pay(data, observer)
    }

    /**
     * 游戏的购买：结果回调给游戏（1 成功，0 失败，2 取消）
     */
    private class GameListener(private val data: PayMethodData) : BasePayMethodListener {
        override fun paySuccess(bbPayOrderInfo: BBPayOrderInfo) {
            PayGameCallback.callPay(PayGameCallback.SUCCESS, "", data.productId)
        }

        override fun payFailure(code: Int, msg: String?) {
            PayGameCallback.callPay(PayGameCallback.FAIL, msg, data.productId)
        }

        override fun payClose() {
            PayGameCallback.callPay(PayGameCallback.CANCEL, "", data.productId)
        }
    }

    companion object {
        /**
         * The store code for a user cancel, compared with the number parsed from the error
         * message.
         */
        private const val STORE_CANCELED = 2
    }
}
