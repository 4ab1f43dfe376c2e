package com.ralbetec.jalnoren.subscribe.helper

/**
 * Result of the parent gate before a subscription purchase.
 */
interface ISubscribeVerifyCallBack {
    fun onVerifySuccess()

    fun onVerifyFailed()
}
