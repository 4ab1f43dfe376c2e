/*
 * Adds no members to BaseAccountCore and only provides a distinct subtype. Its DEFAULT repeats the
 * base DEFAULT's bodies: the data and business getters return DEFAULT objects, and the account
 * operations return without calling any callback.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 宝宝巴士账号核心方法
 */
abstract class BaseJalnorenAccountCore : BaseAccountCore() {

    /**
     * Identical no-op behaviour to BaseAccountCore.DEFAULT, but typed as BaseJalnorenAccountCore
     * for slots that need this subtype.
     */
    object DEFAULT : BaseJalnorenAccountCore() {

        override fun getAccountData(): BaseAccountData {
            return BaseAccountData.DEFAULT
        }

        override fun getBusiness(): BaseBusiness {
            return BaseBusiness.DEFAULT
        }

        override fun initAccountData() {
        }

        override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((String) -> Unit)?) {
        }

        override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        }

        override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        }
    }
}
