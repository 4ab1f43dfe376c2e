package com.ralbetec.android.account.base.bean

/**
 * The signed-in user as the account server sends it: the mail the account is registered with and
 * the domain suffix its requests go to.
 */
class UserBean {
    var email: String? = null
    var domain: String? = null
}
