/*
 * Every account screen here is a Builder: show() displays a short toast with UNAVAILABLE when it
 * has an activity, then calls its listener's onFail with the same text. The BaseAccountUI
 * overrides wrap that Builder and translate the result for the domestic facade. login() turns it
 * into ILoginListener calls, and showModifyPasswordDialog turns it into IModifyPasswordListener
 * calls. Both end with onEnd or dismiss.
 */
package com.ralbetec.jalnoren.overseas.account.base

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback

/**
 * The overseas account screens (login, register, order sync, password, logout). There is no
 * account service in this build, so each screen says so and reports failure to its listener.
 * They are also the domestic account facade's screens (BaseAccountUI: the game's login and
 * password dialogs).
 */
class AccountUi internal constructor() : BaseAccountUI() {

    /**
     * The activity may be null; then no toast is shown, but the listener is still told.
     */
    class Builder internal constructor(private val activity: Activity?) {
        private var listener: RequestCallback<Any>? = null

        fun setListener(listener: RequestCallback<Any>?): Builder {
            this.listener = listener
            return this
        }

        /**
         * The toast comes first and onFail runs synchronously, so the listener has run before
         * show() returns.
         */
        fun show() {
            activity?.let {
                Toast.makeText(it, UNAVAILABLE, Toast.LENGTH_SHORT).show()
            }
            listener?.onFail(UNAVAILABLE)
        }
    }

    /**
     * All five entry points build the same Builder; only the listener the caller sets differs.
     */
    fun login(activity: Activity?): Builder = Builder(activity)

    fun register(activity: Activity?): Builder = Builder(activity)

    fun syncOrder(activity: Activity?): Builder = Builder(activity)

    fun modifyPassword(activity: Activity?): Builder = Builder(activity)

    fun logout(activity: Activity?): Builder = Builder(activity)

    override fun login(): BaseLogin = object : BaseLogin() {
        private var listener: ILoginListener? = null

        override fun setListener(listener: ILoginListener?): BaseLogin {
            this.listener = listener
            return this
        }

        // Trace: onStart, then show() calls onFail, which calls onCancel, which calls cancel and
        // then onEnd. So each start is closed by onEnd.
        override fun start(activity: Activity) {
            listener?.onStart()
            login(activity).setListener(object : RequestCallback<Any> {
                override fun onSuccess(data: Any?) {
                    listener?.success()
                    listener?.onEnd()
                }

                // A failure is passed on as a cancel and its message is dropped, so an
                // ILoginListener never sees an error text.
                override fun onFail(msg: String?) = onCancel()

                override fun onCancel() {
                    listener?.cancel()
                    listener?.onEnd()
                }
            }).show()
        }
    }

    override fun showModifyPasswordDialog(context: Context, style: Int, listener: IModifyPasswordListener?) {
        // A Context that is not an Activity casts to null: there is no toast, but the listener
        // still gets fail and then dismiss.
        modifyPassword(context as? Activity).setListener(object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                listener?.success()
                listener?.dismiss()
            }

            override fun onFail(msg: String?) {
                // A null message is passed on as an empty string.
                listener?.fail(msg ?: "")
                listener?.dismiss()
            }
        }).show()
    }

    companion object {
        /**
         * This is the one failure text for the toast and every onFail, also used by
         * AccountPurchase and AccountBusiness.
         */
        const val UNAVAILABLE = "Account service unavailable"
    }
}
