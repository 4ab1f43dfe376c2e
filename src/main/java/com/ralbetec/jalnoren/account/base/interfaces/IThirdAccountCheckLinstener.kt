/*
 * Receives either the fetched third-party login data or an error message.
 */
package com.ralbetec.jalnoren.account.base.interfaces

import com.jalnoren.bean.ThirdLoginDataBean

/**
 * 第三方账号信息获取接口
 */
interface IThirdAccountCheckLinstener {

    fun onSuccess(data: ThirdLoginDataBean)

    fun onFail(errMsg: String)
}
