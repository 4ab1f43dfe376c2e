/*
 * Finds the update plugin under AppModuleName.JalnorenUpdate and, in the home window flow,
 * launches its update screen only when the plugin reports an update.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IUpdate
import com.jalnoren.utils.PluginUtil

/**
 * 描述：Update（应用更新）插件相关 PAO 类，用于主页窗口流程
 */
object UpdatePao {
    private val PLUGIN_NAME = AppModuleName.JalnorenUpdate

    fun getPlugin(): IUpdate? {
        var plugin: IUpdate? = null
        try {
            plugin = PluginUtil.getPlugin<IUpdate>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /**
     * 有更新时打开更新窗口
     * @return false 表示没有展示更新窗口
     */
    fun tryShowUpdateWindow(): Boolean {
        // No plugin, or a lookup that throws, ends here with false so the flow can move on.
        val plugin = getPlugin() ?: return false
        if (!plugin.isUpdate) {
            return false
        }
        plugin.launchJalnorenUpdate()
        return true
    }
}
