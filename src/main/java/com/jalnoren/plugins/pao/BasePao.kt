package com.jalnoren.plugins.pao

import com.jalnoren.utils.PluginUtil

/**
 * Base of the pao facades: a plugin is found by its module name, and is null when the app has
 * no such plugin.
 */
open class BasePao {
    companion object {
        @JvmStatic
        fun getPlugin(name: String?): Any? = PluginUtil.getPlugin<Any>(name)
    }
}
