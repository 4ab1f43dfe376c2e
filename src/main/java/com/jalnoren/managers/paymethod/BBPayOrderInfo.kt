package com.jalnoren.managers.paymethod

/**
 * 描述：BBPayOrderInfo
 */
class BBPayOrderInfo {
    // 商户订单号
    var merchantNo: String? = null
    // 巴士订单号
    var tradeNo: String? = null
}
