package com.ralbetec.jalnoren.overseas.account.ui.bean

/**
 * How an account screen was entered: what runs once its flow has succeeded.
 */
class EnterInfoBean(private val onSuccess: (() -> Unit)? = null) {

    fun callSuccess() {
        onSuccess?.invoke()
    }
}
