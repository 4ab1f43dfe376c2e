/*
 * Groups the account's data accessors. Every getter is open and returns the matching DEFAULT
 * object, so a subclass overrides only the kinds of data it supplies, and DEFAULT, with no
 * overrides, returns no-op data for all five.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 账号数据
 */
abstract class BaseAccountData {
    //<editor-fold desc="对外获取">
    /**
     * 获取用户信息
     */
    open fun getUserData(): BaseUserData<*> {
        return BaseUserData.DEFAULT
    }

    /**
     * 获取会员信息
     */
    open fun getMemberData(): BaseMemberData<*> {
        return BaseMemberData.DEFAULT
    }

    /**
     * 获取宝宝信息
     */
    open fun getBabyData(): BaseBabyData {
        return BaseBabyData.DEFAULT
    }

    /**
     * InApp内购数据
     */
    open fun getInAppOrderData(): BaseInAppOrderData {
        return BaseInAppOrderData.DEFAULT
    }

    /**
     * 第三方账号相关信息
     */
    open fun getThirdAccountData(): BaseThirdAccount {
        return BaseThirdAccount.DEFAULT
    }
    //</editor-fold>

    object DEFAULT : BaseAccountData()
}
