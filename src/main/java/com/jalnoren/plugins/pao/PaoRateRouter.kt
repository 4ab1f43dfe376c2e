package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IRateModule
import com.jalnoren.utils.PluginUtil

/**
 * 描述：评分插件（Rate）的 PAO 入口；插件不在时什么也不做。
 */
object PaoRateRouter {
    private const val PLUGIN_NAME = "Rate"

    @JvmStatic
    fun getPlugin(): IRateModule? {
        return try {
            PluginUtil.getPlugin<IRateModule>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Opens the rate dialog for a page of a game; isShowGoogleRate lets it hand on to Google Play's review. */
    @JvmStatic
    fun openRate(source: String?, pageName: String?, gameName: String?, isShowGoogleRate: Boolean) {
        getPlugin()?.showRateDialog(source, pageName, gameName, isShowGoogleRate)
    }

    /** Opens the rate guide for the given clickable area. */
    @JvmStatic
    fun openRateTab(clickableArea: String?) {
        getPlugin()?.showRateDialog(clickableArea)
    }

    /** True when the rate guide may no longer be shown (already handled), or there is no rate plugin. */
    @JvmStatic
    fun isRateOperated(): Boolean {
        val plugin = getPlugin() ?: return true
        return !plugin.canShowRateDialog()
    }
}
