/*
 * Keeps the AccountCallback listeners without duplicates and passes each change to every one of
 * them in the order they were added.
 */
package com.ralbetec.jalnoren.overseas.account.base.manager

import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the account listeners and tells each of them about a change.
 */
object AccountCallbackManager {
    /**
     * Copy-on-write lets each forEach walk a snapshot, so a listener that adds or removes itself
     * during dispatch causes no error and does not change the current round.
     */
    private val callbacks = CopyOnWriteArrayList<AccountCallback>()

    @JvmStatic
    fun add(callback: AccountCallback) {
        // Matching uses equals, so adding the same listener twice keeps a single entry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    @JvmStatic
    fun remove(callback: AccountCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun onChangeUserData() {
        callbacks.forEach { it.onChangeUserData() }
    }

    @JvmStatic
    fun onChangeInAppOrder() {
        callbacks.forEach { it.onChangeInAppOrder() }
    }

    @JvmStatic
    fun onLoginStateChange(isLogin: Boolean) {
        callbacks.forEach { it.onLoginStateChange(isLogin) }
    }
}
