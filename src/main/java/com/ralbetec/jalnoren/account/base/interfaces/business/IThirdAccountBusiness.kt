/*
 * Declares how a third-party account is bound, unbound and synced, with each bind or unbind
 * reporting through either a success callback or an error message. The DEFAULT object fails both
 * operations and does nothing on sync.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import android.app.Activity

/**
 * Description：第三方账户业务
 */
interface IThirdAccountBusiness {
    /**
     * 同步本地账户信息到第三方账户信息内
     */
    fun synBindLoginDetailInfo()

    /**
     * 绑定第三方账户
     */
    fun bindThirdAccount(
        activity: Activity,
        funSuccess: () -> Unit,
        funFail: (errorMsg: String) -> Unit,
    )

    /**
     * 解绑第三方账户
     */
    fun unBindThirdAccount(
        activity: Activity,
        funSuccess: () -> Unit,
        funFail: (errorMsg: String) -> Unit,
    )

    /**
     *  默认实现
     */
    object DEFAULT : IThirdAccountBusiness {
        override fun bindThirdAccount(
            activity: Activity,
            funSuccess: () -> Unit,
            funFail: (errorMsg: String) -> Unit,
        ) {
            // Calls funFail right away with a fixed message and never calls funSuccess, so callers
            // always land on the failure path.
            funFail("未实现")
        }

        override fun unBindThirdAccount(
            activity: Activity,
            funSuccess: () -> Unit,
            funFail: (errorMsg: String) -> Unit,
        ) {
            funFail("未实现")
        }

        override fun synBindLoginDetailInfo() {

        }

    }
}
