package com.ralbetec.jalnoren.overseas.account.core.business

import android.app.Activity
import com.ralbetec.jalnoren.overseas.account.base.AccountUi
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * Account requests (refresh, auto login, logout). There is no account service in this build:
 * refresh and auto login fail, logout and clearing have nothing to undo.
 */
object AccountBusiness {
    private var netHeaderEnable = true

    @JvmStatic
    fun setNetHeaderEnable(enable: Boolean) {
        netHeaderEnable = enable
    }

    @JvmStatic
    fun isNetHeaderEnable(): Boolean = netHeaderEnable

    @JvmStatic
    @JvmOverloads
    fun loginRefresh(callback: RequestCallback<Any>? = null) {
        callback?.onFail(AccountUi.UNAVAILABLE)
    }

    @JvmStatic
    @JvmOverloads
    fun loginAuto(callback: RequestCallback<Any>? = null) {
        callback?.onFail(AccountUi.UNAVAILABLE)
    }

    /**
     * Same answer as loginAuto(callback); there is no request whose loading could show.
     */
    @JvmStatic
    fun loginAuto(callback: RequestCallback<Any>?, showLoading: Boolean) {
        loginAuto(callback)
    }

    @JvmStatic
    fun logout(activity: Activity?, callback: RequestCallback<Any>?) {
        callback?.onSuccess(Unit)
    }

    @JvmStatic
    fun clearUserData() {
    }
}
