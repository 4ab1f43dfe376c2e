package com.ralbetec.jalnoren.account.base.base

/**
 * 账号核心方法
 */
abstract class BaseAccountCore {
    //<editor-fold desc="属性">

    /**
     * 校验账号登录态是否过期
     * @param cleanState 是否清除登录态
     * @return true：需要登录；false：不需要登录
     */
    open fun isLogHasExpired(cleanState: Boolean): Boolean {
        return false
    }

    /**
     * 账号数据
     */
    abstract fun getAccountData(): BaseAccountData

    /**
     * 获取业务接口
     */
    abstract fun getBusiness(): BaseBusiness
    //</editor-fold>
    //<editor-fold desc="对外方法">
    /**
     * 初始化账号信息
     */
    abstract fun initAccountData()

    /**
     * 登录方法
     */
    open fun loginByTokenSign(
        token: String?,
        funSuccess: (() -> Unit)?,
        funFail: (() -> Unit)?
    ) {

    }

    /**
     * 清除用户信息
     * @param funSuccess 成功回调
     * @param funFail 失败回调
     */
    abstract fun clearUserData(funSuccess: (() -> Unit)? = null, funFail: ((String) -> Unit)? = null)

    /**
     * 同步账号信息
     * @param funSuccess 成功回调
     * @param funFail 失败回调
     */
    abstract fun synAccountData(funSuccess: (() -> Unit)? = null, funFail: (() -> Unit)? = null)

    /**
     * 提交账号信息
     * @param funSuccess 成功回调
     * @param funFail 失败回调
     */
    abstract fun submitAccountData(
        funSuccess: (() -> Unit)? = null,
        funFail: (() -> Unit)? = null
    )

    /**
     * 加载赠送的优惠券
     * @param funSuccess 成功回调
     * @param funFull 失败回调
     */
    open fun loadGainCoupon(funSuccess: (() -> Unit)?, funFull: ((String) -> Unit)?) {

    }

    /**
     * 清除用户信息
     */
    fun clearUserData() {
        // The null-free overloads pass null for both callbacks, firing and forgetting.
        clearUserData(null, null)
    }

    /**
     * 同步账号信息
     */
    fun synAccountData() {
        synAccountData(null, null)
    }

    /**
     * 提交账号信息
     */
    fun submitAccountData() {
        submitAccountData(null, null)
    }

    /**
     * 加载赠送的优惠券
     */
    fun loadGainCoupon() {
        loadGainCoupon(null, null)
    }
    //</editor-fold>

    object DEFAULT : BaseAccountCore() {
        /**
         * Returns the DEFAULT data and business, so an un-injected AccountManager still has
         * non-null objects everywhere.
         */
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
