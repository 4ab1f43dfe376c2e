/*
 * Declares account data operations that report their outcome through optional success and failure
 * lambdas. DEFAULT is a fallback that does nothing for init and immediately calls the failure
 * lambda for sync, submit and clear. Only clear receives a not-implemented message, and the
 * success lambdas are never called.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * 业务组统一 的使用
 */
interface IAccountBusiness {


    /**
     * 用户信息自动初始化，一般针对业务组件
     */
    fun initAccountData()

    /**
     * 同步账户信息
     */
    fun synAccountData( funSuccess: (() -> Unit)? = null, funFail: (()-> Unit)? = null)

    /**
     * 提交 （账户绑定/用户信息） 到服务器
     */
    fun submitAccountData(funSuccess: (() -> Unit)? = null, funFail: ((()-> Unit))? = null)

    /**
     * 清空用户数据
     */
    fun clearUserData(funSuccess: (() -> Unit)? = null, funFail: ((errMsg: String)->Unit)? = null)

    object DEFAULT : IAccountBusiness {
        override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
            funFail?.invoke()
        }

        override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
            funFail?.invoke()
        }

        override fun initAccountData() {}

        override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((errMsg: String) -> Unit)?) {
            funFail?.invoke("未实现")
        }
    }
}
