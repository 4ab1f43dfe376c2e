package com.ralbetec.jalnoren.pc.core.manager

import android.app.Activity
import com.ralbetec.jalnoren.pc.core.interfaces.IAccount
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback

/**
 * Logs the parent in through the account set by init; without one a login is cancelled at once.
 */
object LoginManager {

    /** Where the parent centre was entered from, for the login page's analytics. */
    var entranceName: String = "家长中心"

    private var account: IAccount? = null

    fun init(account: IAccount) {
        this.account = account
    }

    fun isLogin(): Boolean = account?.isLogin() ?: false

    fun getUserContent(): String? = account?.getUserContent()

    fun login(activity: Activity, from: Int, callback: PCLoginCallback?) {
        val account = account
        if (account == null) {
            callback?.onCancel()
            return
        }
        account.login(activity, from, callback)
    }
}
