/*
 * Gives this login module type a DEFAULT object that reports itself unavailable and ignores
 * account checks.
 */
package com.ralbetec.jalnoren.account.base.interfaces.module

import android.app.Activity
import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener

/**
 * Description：账户的BaseXiaomiLoginModule
 */
abstract class BaseXiaomiLoginModule : IThirdAccountModule {

    object DEFAULT : BaseXiaomiLoginModule() {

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
