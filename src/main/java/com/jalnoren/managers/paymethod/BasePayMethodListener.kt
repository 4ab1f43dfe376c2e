/*
 * Callbacks for a payment's success, failure or close. The companion's ERROR_CODE values, 0 to 4,
 * label failures by source.
 */
package com.jalnoren.managers.paymethod

/**
 * 描述：支付回调
 */
interface BasePayMethodListener {
    fun paySuccess(bbPayOrderInfo: BBPayOrderInfo)
    fun payFailure(code: Int, msg: String?)
    fun payClose()

    companion object {
        const val ERROR_CODE_CLIENT = 0
        const val ERROR_CODE_NET = 1
        const val ERROR_CODE_SDK = 2
        const val ERROR_CODE_SERVICE = 3
        const val ERROR_CODE_PRODUCT_OWNED = 4
    }
}
