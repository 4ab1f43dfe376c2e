/*
 * Reports whether Huawei and Xiaomi accounts are bound. Both checks are abstract, and DEFAULT
 * answers false to each.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 第三方账号
 */
abstract class BaseThirdAccount {

    /**
     * 是否绑定华为账号
     */
    abstract fun isBindHuaweiAccount(): Boolean

    /**
     * 是否绑定小米账号
     */
    abstract fun isBindXiaomiAccount(): Boolean

    object DEFAULT : BaseThirdAccount() {
        override fun isBindHuaweiAccount(): Boolean {
            return false
        }

        override fun isBindXiaomiAccount(): Boolean {
            return false
        }
    }
}
