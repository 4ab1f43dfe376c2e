/*
 * Looks up the rating plugin by name on each call and forwards the home window-flow rating calls
 * to it. A lookup that throws is printed and counts as no plugin, so canShowRate is then false and
 * showRate does nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IRateModule
import com.jalnoren.utils.PluginUtil

/**
 * 描述：Rate（评分引导）插件相关 PAO 类，用于主页窗口流程
 */
object RatePao {
    private const val PLUGIN_NAME = "Rate"

    @JvmStatic
    fun getPlugin(): IRateModule? {
        var plugin: IRateModule? = null
        try {
            plugin = PluginUtil.getPlugin<IRateModule>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /** 主页窗口流程中是否展示评分弹窗 */
    @JvmStatic
    fun canShowRate(): Boolean {
        return getPlugin()?.canShowRateDialogInWindowLinks() == true
    }

    /** 主页窗口流程中展示评分弹窗 */
    @JvmStatic
    fun showRate(clickableArea: String) {
        getPlugin()?.showRateDialogInWindowLinks(clickableArea)
    }
}
