package com.ralbetec.jalnoren.account.base.interfaces.module

import android.app.Activity
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener

/**
 * Description：账户的第三方登录
 */
interface IThirdAccountModule {

    /**
     * 当前模块是否可用
     */
    fun isAvailable(): Boolean

    /**
     * 检测是否绑定第三方账户
     */
    fun thirdAccountCheck(activity: Activity, callback: IThirdAccountCheckLinstener)


}
