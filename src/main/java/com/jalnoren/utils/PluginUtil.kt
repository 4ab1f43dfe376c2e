package com.jalnoren.utils

import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * Finds a plugin (a module of the manifest) by its name; null when the app has none.
 */
object PluginUtil {

    @JvmStatic
    fun <T> getPlugin(name: String?): T? {
        if (name.isNullOrEmpty()) return null
        return try {
            @Suppress("UNCHECKED_CAST")
            AppModuleManager.get().getModule(name) as T?
        } catch (e: Exception) {
            null
        }
    }
}
