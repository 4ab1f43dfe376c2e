package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * funSuccess and funFail are optional, so a caller may get no reply at all.
 */
interface ISmsCodeBusiness{

    /**
     *  发送 验证码 ,通道
     * @param phone  需要获取验证码 的手机号
     * @param funSuccess  回调 成功
     * @param funFail     回调 失败
     */
    fun sendCode(phone: String, funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?)

    object DEFAULT : ISmsCodeBusiness {
        // Fails without any network call; no code is sent.
        override fun sendCode(phone: String, funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?) {
            funFail?.invoke("未实现")
        }
    }
}
