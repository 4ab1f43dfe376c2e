/*
 * Reports purchase results: any emitted value closes the purchase screen and toasts success, while
 * an error only toasts failure and leaves the screen open.
 */
package com.jalnoren.plugin.removeads.activity

import com.jalnoren.plugin.removeads.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import rx.Observer

/**
 * 购买结果回调：成功时关闭页面并提示
 */
class PurchaseObserver internal constructor(private val activity: PurchaseActivity) : Observer<String> {

    override fun onNext(purchaseType: String) {
        activity.finish()
        ToastUtil.showToastShort(UIUtil.getString(R.string.bb_common_purchase_success))
    }

    override fun onError(e: Throwable) {
        ToastUtil.showToastShort(UIUtil.getString(R.string.bb_common_purchase_fail))
    }

    /**
     * Completion without a value does nothing.
     */
    override fun onCompleted() {}
}
