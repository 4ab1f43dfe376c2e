package com.ralbetec.jalnoren.subscribe.api

import android.app.Activity
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean

/**
 * 订阅支付接口
 */
interface ISubscribePay {

    /**
     * 是否已订阅
     */
    fun isSubscribe(): Boolean


    /**
     * 获取商品详情
     */
    fun getSkuDetail(
        packages: List<VipPackageInfoBean>,
        result: (first: SubscribePayStatus, second: MutableList<SubscribeProductGoogleBean>?) -> Unit
    )


    /**
     * 支付接口
     * @param activity Activity
     */
    fun onPay(
        activity: Activity,
        payBean: SubscribePayBean,
        result: (first: SubscribePayStatus, second: String?) -> Unit
    )

    /**
     * 当前可使用支付服务
     */
    suspend fun canPay(activity: Activity, payBean: SubscribePayBean): SubscribePayStatus?


    /**
     * 恢复购买
     * @param isAuto Boolean  是否为自动恢复购买
     */
    fun onRestorePurchases(
        isAuto: Boolean = false,
        activity: Activity,
        result: (first: SubscribePayStatus, second: String?) -> Unit
    )

    /**
     * 释放支付服务
     */
    fun releasePurchasesService()

}
