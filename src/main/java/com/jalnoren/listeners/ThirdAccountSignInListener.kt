/*
 * Reports third-party sign-in results: login data, or an error message.
 */
package com.jalnoren.listeners

import com.jalnoren.bean.ThirdLoginDataBean

/**
 * 描述：第三方账号注册或登录回调
 */
interface ThirdAccountSignInListener {

    fun onSuccess(data: ThirdLoginDataBean)

    fun onFail(errMsg: String)

}
