package com.ralbetec.jalnoren.account.base.base

/**
 * 宝宝巴士弹窗
 */
abstract class BaseJalnorenAccountUI : BaseAccountUI() {

    /**
     * No-op login for slots typed as BaseJalnorenAccountUI.
     */
    object DEFAULT : BaseJalnorenAccountUI() {
        override fun login(): BaseLogin {
            return BaseLogin.DEFAULT
        }
    }
}
