package com.ralbetec.jalnoren.pc.fragment.feedback.interfaces

/**
 * Online customer service of the app, when it has one.
 */
interface ICustomServiceLogic {
    fun isCustomServiceOpen(): Boolean

    fun getUserUnreadCount(): Int

    fun setUserUnreadCount(count: Int)
}
