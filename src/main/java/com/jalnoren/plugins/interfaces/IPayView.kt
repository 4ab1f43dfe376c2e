/*
 * Declares the payment-view contract. A numeric id builds a PayMethodData, which then goes to the
 * purchase, direct-pay or retry calls along with an activity and listener. Price lists are fetched
 * by getSkuDetails, which can optionally report its results through CallBack.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity

import com.jalnoren.listeners.IVipPurchaseListener
import com.jalnoren.managers.paymethod.BasePayMethodListener
import com.jalnoren.managers.paymethod.PayMethodData

/**
 * 描述：付费
 */
interface IPayView {

    /**
     * 创建付费方式
     *
     * @return PayMethodData 付费方式属性
     */
    fun createPayMethodData(id: Int): PayMethodData?

    fun payVipByPackageId(packageId: String?, iVipPurchaseListener: IVipPurchaseListener?)

    fun toPurchasing(
        data: PayMethodData?,
        moduleIDList: List<String?>?,
        isLimitFree: Boolean,
        userType: String?,
        isVerify: Boolean
    )

    /**
     * 直接到付费页面
     */
    fun toPayMethod(
        activity: Activity?,
        data: PayMethodData?,
        listener: BasePayMethodListener?
    )

    /**
     * 重新进入付款流程
     */
    fun retryToPay(
        activity: Activity?,
        data: PayMethodData?,
        listener: BasePayMethodListener?
    )

    /**
     * 获取支付商品列表
     */
    fun getSkuDetails()

    /**
     * This overload hands the fetched list of strings to CallBack.success. The callback itself may
     * be null.
     */
    fun getSkuDetails(callBAck: CallBack?)

    interface CallBack {
        fun success(result: List<String?>?)
    }
}
