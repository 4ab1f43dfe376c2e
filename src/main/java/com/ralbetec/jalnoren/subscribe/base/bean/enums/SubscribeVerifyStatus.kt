package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Outcome of the parent gate before a subscription purchase.
 */
enum class SubscribeVerifyStatus {
    SUCCESS,
    FAIL,
    CANCEL
}
