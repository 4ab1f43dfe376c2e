package com.jalnoren.plugins.pao

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.utils.downloadutils.DownloadUrls
import com.ralbetec.jalnoren.overseas.account.base.AccountData
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * The game's and the screens' door to the user's account (the overseas account system): whether
 * the app offers accounts (the server's account switch), sign-in and sign-out screens, the signed
 * in account, and the game's in-app orders.
 */
object PaoAccountBridge {
    @Volatile
    private var enabled = true

    /**
     * The server's account switch: 1 offers accounts.
     */
    @JvmStatic
    fun setAccountSwitch(accountSwitch: Long) {
        enabled = accountSwitch == 1L
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * The signed-in account, or null when no one is signed in.
     */
    @JvmStatic
    fun getAccount(): AccountData? = AccountManager.getData().takeIf { it.isLogin }

    @JvmStatic
    fun login() {
        AccountManager.getUi().login(App.get().curAct).show()
    }

    @JvmStatic
    fun logout() {
        AccountManager.getUi().logout(App.get().curAct).show()
    }

    /**
     * The game's in-app orders, for the account to keep.
     */
    @JvmStatic
    fun setAccountData(data: String) {
        AccountPao.sysInAppOrder(data)
    }

    /**
     * The account centre's address.
     */
    @JvmStatic
    fun getAccountInfo(): String = DownloadUrls.getAccountUrl("")

    /**
     * Asks the account service for the sign-in state again (after purchases were restored).
     */
    @JvmStatic
    fun setLoginState(context: Context?, callback: RequestCallback<Any>?) {
        AccountManager.getAccountBusiness().loginRefresh(callback)
    }

    /**
     * Signs the account out and forgets its data on this device.
     */
    @JvmStatic
    fun deleteAccount() {
        AccountManager.getAccountBusiness().logout(App.get().curAct, null)
        AccountManager.getAccountBusiness().clearUserData()
    }
}
