package com.ralbetec.jalnoren.overseas.account.base

import android.app.Activity
import android.widget.Toast
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * The overseas account screens (login, register, order sync, password, logout). There is no
 * account service in this build, so each screen says so and reports failure to its listener.
 */
class AccountUi internal constructor() {

    class Builder internal constructor(private val activity: Activity?) {
        private var listener: RequestCallback<Any>? = null

        fun setListener(listener: RequestCallback<Any>?): Builder {
            this.listener = listener
            return this
        }

        fun show() {
            activity?.let {
                Toast.makeText(it, UNAVAILABLE, Toast.LENGTH_SHORT).show()
            }
            listener?.onFail(UNAVAILABLE)
        }
    }

    fun login(activity: Activity?): Builder = Builder(activity)

    fun register(activity: Activity?): Builder = Builder(activity)

    fun syncOrder(activity: Activity?): Builder = Builder(activity)

    fun modifyPassword(activity: Activity?): Builder = Builder(activity)

    fun logout(activity: Activity?): Builder = Builder(activity)

    companion object {
        const val UNAVAILABLE = "Account service unavailable"
    }
}
