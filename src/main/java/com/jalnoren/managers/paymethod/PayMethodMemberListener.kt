/*
 * Member payment callbacks, adding a cancel event to the base outcomes.
 */
package com.jalnoren.managers.paymethod

/**
 * 描述：会员支付回调
 */
interface PayMethodMemberListener : BasePayMethodListener {
    fun payCancel()
}
