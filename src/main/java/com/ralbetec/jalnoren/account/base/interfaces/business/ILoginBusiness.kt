package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * Each call is expected to end in exactly one callback; login can also end in funEquipmentLimit.
 */
interface ILoginBusiness {

    /**
     * （通过账户密码）登录
     * @param phone             手机号
     * @param password         密码
     * @param funSuccess       回调成功
     * @param funFail          回调失败
     * @param funEquipmentLimit 设备达到上限
     */
    fun login(phone: String, password: String, funSuccess: () -> Unit,
              funFail: (Msg: String) -> Unit,
              funEquipmentLimit: () -> Unit)

    /**
     * 短信验证码登录
     * @param phone          手机号
     * @param code     验证码
     * @param funSuccess 回调成功
     * @param funFail    回调失败
     */
    fun smsLogin(phone: String, code: String, funSuccess: () -> Unit, funFail: (Msg: String) -> Unit)

    /**
     * 自动登录
     * @param token                  登录token
     * @param funSuccess //自登录成功
     * @param funFail   //自登录失败
     */
    fun autoLogin(token: String, funSuccess: () -> Unit, funFail: (autoLoginKillEnd: Boolean, msg: String) -> Unit)

    /**
     * 注销登录
     * @param funSuccess 回调成功
     * @param funFail    回调失败
     */
    fun logout(funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?)

    /**
     * Fallback implementation: each method fails at once, so no session is ever created.
     */
    object DEFAULT : ILoginBusiness {
        // funEquipmentLimit is never called here; only the plain failure is reported.
        override fun login(phone: String, password: String, funSuccess: () -> Unit, funFail: (msg: String) -> Unit, funEquipmentLimit: () -> Unit) {
            funFail.invoke("未实现")
        }

        override fun smsLogin(phone: String, code: String, funSuccess: () -> Unit, funFail: (msg: String) -> Unit) {
            funFail.invoke("未实现")
        }

        override fun autoLogin(token: String, funSuccess: () -> Unit, funFail: (autoLoginKillEnd: Boolean, msg: String) -> Unit) {
            // Passes false for autoLoginKillEnd, so this failure carries no kill-end signal for
            // the caller.
            funFail(false, "未实现")
        }

        override fun logout(funSuccess: (() -> Unit)?, funFail: ((Msg: String) -> Unit)?) {
            // Logout also fails, so callers should not assume local state was cleared.
            funFail?.invoke("未实现")
        }
    }
}
