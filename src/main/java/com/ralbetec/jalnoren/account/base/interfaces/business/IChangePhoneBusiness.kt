package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * Phone change flow: send a captcha, check it, then change the phone with the code and token.
 */
interface IChangePhoneBusiness {


    /**
     * （旧）发送 验证码 , 请求获取账户验证码 通道
     * @param funSuccess  回调 成功
     * @param funFail     回调 失败
     */
    fun sendAccountCaptcha(funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?)


    /**
     * （新）发送 验证码 , 请求获取账户验证码 通道
     * @param phone  需要获取验证码 的手机号
     * @param funSuccess  回调 成功
     * @param funFail     回调 失败
     */
    fun sendUpdatePhoneCaptcha(phone: String, funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?)

    /**
     * 校验 验证码
     * @param captchaNo  验证码
     * @param funSuccess  回调成功
     * @param funFail     回调失败
     */
    fun checkCaptchaNo(captchaNo: String, funSuccess: () -> Unit, funFail: (Msg: String) -> Unit)

    /**
     * 更新手机号
     * @param phone        需要更新的手机号
     * @param code         验证码
     * @param token        令牌
     * @param funSuccess   回调成功
     * @param funFail      回调失败
     */
    fun changeAccountPhone(phone: String, code: String, token: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit)

    /**
     * Fallback implementation: every step fails at once with "未实现", so the flow cannot go past the
     * first step.
     */
    object DEFAULT : IChangePhoneBusiness {
        // Null callbacks are allowed here, so a failure may go unreported.
        override fun sendAccountCaptcha(funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?) {
            funFail?.invoke("未实现")
        }

        override fun sendUpdatePhoneCaptcha(phone: String, funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?) {
            funFail?.invoke("未实现")
        }

        override fun checkCaptchaNo(captchaNo: String, funSuccess: () -> Unit, funFail: (Msg: String) -> Unit) {
            funFail.invoke("未实现")
        }

        // Fails even when phone, code and token are all given.
        override fun changeAccountPhone(phone: String, code: String, token: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit) {
            funFail.invoke("未实现")
        }
    }
}
