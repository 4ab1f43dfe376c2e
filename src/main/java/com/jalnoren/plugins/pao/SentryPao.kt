/*
 * Logs game script and Unity errors at error level under fixed tags; a null message is logged as
 * an empty string.
 */
package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 描述：错误上报（Sentry 模块）；本应用没有该模块，游戏的 Lua、Unity 错误记入日志
 */
class SentryPao : BasePao() {

    companion object {
        fun caughtLuaError(error: String?) {
            LogUtil.e("LuaError", error ?: "")
        }

        fun caughtU3dError(error: String?) {
            LogUtil.e("U3dError", error ?: "")
        }
    }
}
