/*
 * Shows the parent centre insert through the plugin named "ParentCenterInsert", which is looked up
 * again on each call.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IParentCenterInsert
import com.jalnoren.utils.PluginUtil

/**
 * 描述：ParentCenterInsert 插件相关 PAO 类
 */
object ParentCenterInsertPao {
    private const val PLUGIN_NAME = "ParentCenterInsert"

    @JvmStatic
    fun getPlugin(): IParentCenterInsert? {
        var plugin: IParentCenterInsert? = null
        try {
            // A lookup that throws is printed and gives null.
            plugin = PluginUtil.getPlugin<IParentCenterInsert>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /** 展示家长中心插屏，返回是否展示 */
    @JvmStatic
    fun showParentCenterInsert(): Boolean {
        // Returns false when there is no plugin, so callers go on as if nothing showed.
        return getPlugin()?.showParentCenterInsert() == true
    }
}
