package com.ralbetec.jalnoren.pc.core.interfaces

import android.app.Activity

/**
 * The account the parent centre logs in with (set through LoginManager.init).
 */
interface IAccount {
    fun getUserContent(): String?

    fun isLogin(): Boolean

    fun login(activity: Activity, from: Int, listener: PCLoginCallback?)
}
