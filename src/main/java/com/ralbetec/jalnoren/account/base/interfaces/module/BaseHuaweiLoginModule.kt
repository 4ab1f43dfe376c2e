/*
 * Gives this login module type a DEFAULT object that reports itself unavailable and ignores
 * account checks.
 */
package com.ralbetec.jalnoren.account.base.interfaces.module

import android.app.Activity
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener

/**
 * Description：账户的BaseHuaweiLoginModule
 */
abstract class BaseHuaweiLoginModule : IThirdAccountModule {

    object DEFAULT : BaseHuaweiLoginModule() {

        override fun isAvailable(): Boolean = false

        /**
         * The body is empty, so the callback passed in is never invoked.
         */
        override fun thirdAccountCheck(
            activity: Activity,
            callback: IThirdAccountCheckLinstener,
        ) {

        }

    }
}
