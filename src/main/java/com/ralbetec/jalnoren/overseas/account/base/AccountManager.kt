package com.ralbetec.jalnoren.overseas.account.base

import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.overseas.account.base.manager.AccountCallbackManager
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness

/**
 * Entry of the overseas account service (sign-in, membership, orders bound to an account). The
 * service itself is not part of this build: this is its plain stand-in, signed out and without
 * membership; store receipts still come from the purchases module.
 */
object AccountManager {
    private val data = AccountData()
    private val ui = AccountUi()
    private val purchase = AccountPurchase()

    @JvmStatic
    fun getData(): AccountData = data

    @JvmStatic
    fun getUi(): AccountUi = ui

    @JvmStatic
    fun getAccountBusiness(): AccountBusiness = AccountBusiness

    @JvmStatic
    fun getPurchaseBusiness(): AccountPurchase = purchase

    @JvmStatic
    fun addAccountCallback(callback: AccountCallback) {
        AccountCallbackManager.add(callback)
    }

    @JvmStatic
    fun removeAccountCallback(callback: AccountCallback) {
        AccountCallbackManager.remove(callback)
    }
}
