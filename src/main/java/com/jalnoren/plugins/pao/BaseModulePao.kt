package com.jalnoren.plugins.pao

import com.jalnoren.utils.PluginUtil
import java.lang.reflect.ParameterizedType

/**
 * A pao that always answers: the plugin named moduleName when the app has one of type T, else
 * the default module that the pao makes.
 */
abstract class BaseModulePao<T> {
    abstract val moduleName: String

    abstract fun createDefaultModule(): T

    private var defaultModule: T? = null

    private val moduleType: Class<*>? by lazy {
        var cls: Class<*> = javaClass
        while (cls.superclass != BaseModulePao::class.java) cls = cls.superclass
        when (val arg = (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)) {
            is Class<*> -> arg
            is ParameterizedType -> arg.rawType as? Class<*>
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getModule(): T {
        val plugin = PluginUtil.getPlugin<Any>(moduleName)
        val type = moduleType
        return try {
            (if (plugin != null && type != null && !type.isInstance(plugin)) null else plugin as T?) ?: defaultModule()
        } catch (e: ClassCastException) {
            defaultModule()
        }
    }

    @Synchronized
    private fun defaultModule(): T {
        return defaultModule ?: createDefaultModule().also { defaultModule = it }
    }
}
