/*
 * Describes membership state, with the VIP info typed by T. The start and end times are open and
 * default to 0L, so an implementation that does not override them reports zero.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 会员信息
 */
abstract class BaseMemberData<T> {
    /**
     * 是否是会员
     */
    abstract fun isMembers(): Boolean

    /**
     * 会员是否过期
     */
    abstract fun isMembersOverdue(): Boolean

    /**
     * 获取会员信息
     */
    abstract fun getVipInfo(): T?

    /**
     * 会员开始时间
     */
    open fun getVipStartTime(): Long {
        return 0L
    }

    /**
     * 会员结束时间
     */
    open fun getVipEndTime(): Long {
        return 0L
    }

    /**
     * Typed as Any, DEFAULT reports a non-member that is not overdue and has null VIP info.
     */
    object DEFAULT : BaseMemberData<Any>() {
        override fun isMembers(): Boolean {
            return false
        }

        override fun isMembersOverdue(): Boolean {
            return false
        }

        override fun getVipInfo(): Any? {
            return null
        }
    }
}
