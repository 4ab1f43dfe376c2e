/*
 * Adapts AccountManager to IAccount so that LoginManager can check login state and open the login
 * screen. init registers this singleton with LoginManager. The query methods read AccountManager's
 * current data on every call, and login builds the login screen for the given activity and shows
 * it.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.manager

import android.app.Activity
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.pc.core.interfaces.IAccount
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback
import com.ralbetec.jalnoren.pc.core.manager.LoginManager

object AccountBusinessManager : IAccount {

    fun init() {
        LoginManager.init(this)
    }

    override fun getUserContent(): String? {
        return AccountManager.getData().email
    }

    override fun isLogin(): Boolean {
        return AccountManager.getData().isLogin()
    }

    override fun login(activity: Activity, from: Int, listener: PCLoginCallback?) {
        val builder = AccountManager.getUi().login(activity)
        // Only attach a callback when the caller wants to be notified
        if (listener != null) {
            // A failure reaches the listener as onCancel, so the caller only ever sees success or
            // cancel; the from argument is not used.
            builder.setListener(object : RequestCallback<Any> {
                override fun onFail(msg: String?) {
                    listener.onCancel()
                }

                override fun onSuccess(data: Any) {
                    listener.onSuccess()
                }

                override fun onCancel() {
                    super.onCancel()
                    listener.onCancel()
                }
            })
        }
        builder.show()
    }
}
