/*
 * Reports a VIP purchase outcome: order info on success, nothing on failure.
 */
package com.jalnoren.listeners

import com.jalnoren.managers.paymethod.BBPayOrderInfo

interface IVipPurchaseListener {
    fun onSucceed(bbPayOrderInfo: BBPayOrderInfo)
    fun onFail()
}
