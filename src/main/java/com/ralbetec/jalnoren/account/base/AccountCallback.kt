package com.ralbetec.jalnoren.account.base

import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener

/**
 * 账号回调
 */
object AccountCallback : IAccountListener() {
    /**
     * Listeners are kept in registration order and notified in that order. Adding the same
     * listener twice makes it get every event twice. The list is not synchronized; each dispatch
     * loop iterates over a snapshot, so a listener may add or remove listeners from its callback.
     */
    private var accountListeners = mutableListOf<IAccountListener>()

    /**
     * Each override only fans the event out to every registered listener, so a listener that
     * throws stops the ones after it.
     */
    override fun onInitAccountData() {
        for (listener in accountListeners.toList()) {
            listener.onInitAccountData()
        }
    }

    override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {
        for (listener in accountListeners.toList()) {
            listener.loginStateChange(isLogin, isLoginStatusChange)
        }
    }

    override fun onChangeUserData(userData: BaseUserData<*>?) {
        for (listener in accountListeners.toList()) {
            listener.onChangeUserData(userData)
        }
    }

    override fun onChangeBabyInfo(babyInfoBean: BabyInfoBean?) {
        for (listener in accountListeners.toList()) {
            listener.onChangeBabyInfo(babyInfoBean)
        }
    }

    override fun onChangeConfig() {
        for (listener in accountListeners.toList()) {
            listener.onChangeConfig()
        }
    }

    override fun onChangeInAppOrder() {
        for (listener in accountListeners.toList()) {
            listener.onChangeInAppOrder()
        }
    }

    override fun onChangeThirdAccount() {
        for (listener in accountListeners.toList()) {
            listener.onChangeThirdAccount()
        }
    }

    fun addAccountListener(listener: IAccountListener) {
        accountListeners.add(listener)
    }

    fun removeAccountListener(listener: IAccountListener) {
        // Removes one occurrence only; a listener added twice still gets events once.
        accountListeners.remove(listener)
    }
}
