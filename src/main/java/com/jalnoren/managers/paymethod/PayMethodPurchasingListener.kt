package com.jalnoren.managers.paymethod

/**
 * 描述：购买支付回调
 */
interface PayMethodPurchasingListener : BasePayMethodListener {}
