package com.ralbetec.jalnoren.overseas.account.base.callback

/**
 * Changes of the overseas account: user data, in-app orders, login state.
 */
interface AccountCallback {
    fun onChangeUserData() {}

    fun onChangeInAppOrder() {}

    fun onLoginStateChange(isLogin: Boolean) {}
}
