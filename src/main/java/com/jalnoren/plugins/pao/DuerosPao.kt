/*
 * Looks up the plugin named "Dueros" on each call and passes a bot id to it, so opening an app
 * does nothing when no plugin is found.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IDueros
import com.jalnoren.utils.PluginUtil

/**
 * 描述：Dueros 插件相关 PAO 类
 */
object DuerosPao {
    private const val PLUGIN_NAME = "Dueros"

    @JvmStatic
    fun getPlugin(): IDueros? {
        var plugin: IDueros? = null
        // A lookup that throws is printed and treated as no plugin, so callers only ever see null.
        try {
            plugin = PluginUtil.getPlugin<IDueros>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /** 通过 Dueros 打开推荐应用 */
    @JvmStatic
    fun clickAppWithDueros(botId: String?) {
        getPlugin()?.clickAppWithDueros(botId)
    }
}
