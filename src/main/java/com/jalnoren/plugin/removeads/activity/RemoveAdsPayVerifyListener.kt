/*
 * Once verification passes, buys the fixed "remove_ads" product and reports the result through a
 * local observer that toasts success and closes the screen, or toasts failure.
 */
package com.jalnoren.plugin.removeads.activity

import com.jalnoren.listeners.VerifyListener
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import rx.Observer

/**
 * 验证通过后购买去除广告商品，成功时提示并关闭页面
 */
class RemoveAdsPayVerifyListener internal constructor(private val activity: PurchaseActivity) : VerifyListener {

    override fun verifySuccessful() {
        // A new observer is built on each successful verification.
        val observer = object : Observer<String> {
            // The purchase type is not read, and the toast is shown before finish.
            override fun onNext(purchaseType: String) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.bb_common_purchase_success))
                activity.finish()
            }

            // On failure the screen stays open.
            override fun onError(e: Throwable) {
                ToastUtil.showToastShort(UIUtil.getString(R.string.bb_common_purchase_fail))
            }

            override fun onCompleted() {}
        }
        val data = PayMethodData.createPurchasingData("remove_ads")
        GooglePlayPurchasesPao.pay(data, observer)
    }

    /**
     * Failed verification starts no purchase.
     */
    override fun verifyFailure(flag: Boolean) {}
}
