/*
 * Routes subscription purchases, restores and product queries to one ISubscribePay implementation
 * installed through setPayService, and every call does nothing until that is done. A purchase
 * passes the gates in startPurchase in order (network, then login, then parent verification) and
 * only then reaches startPayFlow. startPayFlow asks the service whether paying is possible before
 * calling onPay. Product details fetched by querySkuDetails are not kept here; callers store them
 * with setSkuDetails and read them back with getSkuDetails.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysisReporter
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductGoogleBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.NetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

/**
 * 支付帮助类
 */
object SubscribePayHelper {
    private const val TAG: String = "SubscribePayHelper"
    /**
     * Shared by all callers and replaced as a whole by setPayService; every method below calls
     * through it with ?., so nothing runs while it is null.
     */
    private var payService: ISubscribePay? = null
    /**
     * Holds whatever list was last passed to setSkuDetails and starts empty.
     */
    private var skuDetails: List<SubscribeProductGoogleBean> = arrayListOf()

    /**
     * 是否订阅
     */
    val isSubscribed: Boolean
        get() = payService?.isSubscribe() ?: false

    /**
     * 恢复购买
     */
    fun restorePurchases(
        isAuto: Boolean = false,
        activity: Activity,
        payResult: (SubscribePayStatus, String?) -> Unit
    ) {
        payService?.onRestorePurchases(isAuto, activity, payResult)
    }

    /**
     * 释放资源
     */
    fun releasePurchases() {
        payService?.releasePurchasesService()
    }

    /**
     * 启动支付流程检测
     */
    private fun startPayFlow(
        activity: AppCompatActivity,
        payBean: SubscribePayBean,
        payResult: (SubscribePayStatus, String?) -> Unit
    ) {
        //取消之前的支付检测协程
        activity.lifecycleScope.coroutineContext.cancelChildren()
        // launchWhenCreated holds the block until the activity is at least CREATED; the
        // cancelChildren call above cancels every child coroutine of this activity's
        // lifecycleScope, not only earlier pay checks.
        activity.lifecycleScope.launchWhenCreated {
            //判断是否能支付
            val canPay =
                payService?.canPay(activity, payBean) ?: SubscribePayStatus.SUCCESS
            //执行回调
            withContext(Dispatchers.Main) {
                // With no service set, canPay falls back to SUCCESS; any other status goes
                // straight to payResult with an empty message.
                if (canPay == SubscribePayStatus.SUCCESS) {
                    payService?.onPay(activity, payBean, payResult)
                } else {
                    payResult(canPay, "")
                }
            }
        }
    }

    /**
     * 开始支付
     * @param activity 支付存活的Activity
     * @param payBean 支付信息
     * @param payResult 支付结果回调
     * @param isNeedVerify 是否需要家长验证
     */
    fun startPurchase(
        activity: AppCompatActivity,
        payBean: SubscribePayBean,
        payResult: (SubscribePayStatus, String?) -> Unit,
        isNeedVerify: Boolean? = true
    ) {
        SubscribeLogger.info(TAG, "去支付")
        //检测网络
        if (!NetUtil.isNetActive()) {
            SubscribeLogger.info(TAG, "无网络")
            //播放提示音
            SubscribeSoundHelper.playNoNet()
            SubscribeAnalysisReporter.reportPayFailure(
                SubscribePayStatus.FAIL,
                SubscribeActionType.NOT_NET.des
            )
            return
        }
        //检测登录
        if (!SubscribeBusinessHelper.isLoggedIn()) {
            // The purchase waits for login only when the user is logged out and needCheckLogin is
            // true; otherwise a logged-out user goes on to parent verification.
            if (SubscribeBusinessHelper.needCheckLogin()) {
                SubscribeBusinessHelper.loginWithCallback { code ->
                    when (code) {
                        // Code 1 restarts the whole purchase with isNeedVerify forced to true, so
                        // parent verification runs after login even if the caller passed false.
                        // Codes -1 and 0 end it with FAIL or UN_DEFINE, and any other code leaves
                        // payResult uncalled.
                        1 -> {
                            SubscribeLogger.info(TAG, "登录成功")
                            //登陆成功重新提交订单
                            startPurchase(activity, payBean, payResult, true)
                        }

                        -1 -> {
                            //如果需要登录，扔掉订单.然后直接返回。
                            payResult(SubscribePayStatus.FAIL, "请先登录账号后再进行购买")
                        }

                        0 -> {
                            payResult(SubscribePayStatus.UN_DEFINE, "")
                        }
                    }
                }
                return
            }
        }
        //检测家长验证
        if (isNeedVerify == true) {
            SubscribeLogger.info(TAG, "家长验证")
            SubscribeBusinessHelper.onParentVerify(object : ISubscribeVerifyCallBack {
                override fun onVerifySuccess() {
                    startPayFlow(activity, payBean, payResult)
                }

                override fun onVerifyFailed() {
                    payResult(SubscribePayStatus.FAIL, "家长验证失败")
                }

            })
            return
        }
        //开始支付流程
        startPayFlow(activity, payBean, payResult)
    }

    /**
     * 添加实现类
     */
    fun setPayService(subscribePayImpl: ISubscribePay) {
        this.payService = subscribePayImpl
    }


    /**
     * 查询商品数据
     */
    fun querySkuDetails(
        sku: List<VipPackageInfoBean>,
        result: (SubscribePayStatus, MutableList<SubscribeProductGoogleBean>?) -> Unit
    ) {
        // The result lambda is passed straight to the service, and nothing is cached here.
        payService?.getSkuDetail(sku, result)
    }

    /**
     * 缓存
     */
    fun setSkuDetails(list: List<SubscribeProductGoogleBean>) {
        skuDetails = list
    }

    /**
     * 获取商品数据
     */
    fun getSkuDetails(): List<SubscribeProductGoogleBean> {
        return skuDetails
    }
}
