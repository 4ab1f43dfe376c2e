package com.ralbetec.jalnoren.account.base.interfaces.business

/**
 * Reset and setup both need an SMS code; update needs the old password instead.
 */
interface IPasswordBusiness{

    /**
     * 重置密码 ，提交到服务器接口
     * @param phone 手机号
     * @param code 需要验证的验证码
     * @param newPassword  新密码
     * @param funSuccess 回调成功
     * @param funFail    回调失败
     */
    fun resetPassword(phone: String, code: String, newPassword: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit)

    /**
     * 更新账户密码
     * @param phone              手机号
     * @param oldPwd           旧密码
     * @param newPwd           新密码
     * @param funSuccess   回调成功
     * @param funFail      回调失败
     */
    fun updatePassword(phone: String, oldPwd: String, newPwd: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit)

    /**
     * 设置密码 ，提交到服务器接口
     * @param phone 手机号
     * @param code 需要验证的验证码
     * @param newPassword  新密码
     * @param funSuccess 回调成功
     * @param funFail    回调失败
     */
    fun setupPassword(phone: String, code: String, newPassword: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit)


    /**
     * Fallback implementation: every call fails at once with "未实现", and the password is never
     * changed.
     */
    object DEFAULT : IPasswordBusiness {
        override fun resetPassword(phone: String, code: String, newPassword: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit) {
            funFail.invoke("未实现")
        }

        // The phone and old password are not checked here before failing.
        override fun updatePassword(phone: String, oldPwd: String, newPwd: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit) {
            funFail.invoke("未实现")
        }

        override fun setupPassword(phone: String, code: String, newPassword: String, funSuccess: (Msg: String) -> Unit, funFail: (Msg: String) -> Unit) {
            funFail.invoke("未实现")
        }
    }
}
