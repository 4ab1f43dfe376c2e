package com.jalnoren.plugins.pao

import com.jalnoren.utils.PluginUtil

/**
 * A pao that always answers: the plugin named moduleName when the app has one of type T, else
 * the default module that the pao makes.
 */
abstract class BaseModulePao<T> {
    abstract val moduleName: String

    abstract fun createDefaultModule(): T

    private var defaultModule: T? = null

    @Suppress("UNCHECKED_CAST")
    fun getModule(): T {
        val plugin = PluginUtil.getPlugin<Any>(moduleName)
        return try {
            (plugin as T?) ?: defaultModule()
        } catch (e: ClassCastException) {
            defaultModule()
        }
    }

    @Synchronized
    private fun defaultModule(): T {
        return defaultModule ?: createDefaultModule().also { defaultModule = it }
    }
}
