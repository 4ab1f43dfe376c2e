package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * Whether the plugins are set up: all registered and their SDKs started.
 */
object PluginStatePao {
    @JvmStatic
    fun isReady(): Boolean = AppModuleManager.get().hasInitModules() && AppModuleManager.get().hasInitSDK()
}
