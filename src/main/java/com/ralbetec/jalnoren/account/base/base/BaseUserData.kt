/*
 * Defines the shape of a user's account state. Subclasses must supply userInfo, phone and isLogin,
 * while the other properties fall back to null, 0 or false. DEFAULT is a logged-out placeholder
 * that returns null for both userInfo and phone.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 用户数据 基类
 */
abstract class BaseUserData<T> {

    // 用户信息
    abstract val userInfo: T?

    open val userInfoJson: String? = null

    open val userInfoForWeb: String? = null

    //账号ID
    open val accountId: Long = 0

    // 手机号
    abstract val phone: String?

    // 是否登录 , true:已登录
    abstract val isLogin: Boolean

    // 是否未设置密码
    open val isNotSetPassword: Boolean = false

    // 是否是vip
    open val isPayVip = false

    //验签字符串
    open val accountSign: String? = null

    //验签字符串的类型
    open val accountSignType: String? = null

    /**
     * 默认用户实现
     */
    object DEFAULT : BaseUserData<Any>() {
        override val phone: String?
            get() = null
        override val userInfo: Any?
            get() = null
        override val isLogin: Boolean
            get() = false
    }
}
