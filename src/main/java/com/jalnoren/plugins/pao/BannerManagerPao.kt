/*
 * Creates banner views, initialises ads and reports whether international ads have loaded, all
 * through the "BannerManager" plugin, which is found via PluginUtil on each call.
 */
package com.jalnoren.plugins.pao

import android.view.View

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.plugins.interfaces.IBannerManager
import com.jalnoren.utils.PluginUtil

/**
 * 描述：BannerManager 插件相关 PAO 类
 */
object BannerManagerPao {
    private const val PLUGIN_NAME = "BannerManager"
    /**
     * Any exception from the lookup or the cast is printed and swallowed, so callers only ever see
     * the plugin or null.
     */
    fun getPlugin(): IBannerManager? {
        var plugin: IBannerManager? = null
        try {
            plugin = PluginUtil.getPlugin(PLUGIN_NAME) as IBannerManager?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /**
     *  创建一个 Banner Ad
     * @return View Banner 广告视图
     */
    fun createBannerView(listener: BBAdListener): View? {
        return getPlugin()?.createBannerView(listener)
    }

    /** 初始化广告 */
    fun initAd(adConfigItemList: List<AdConfigItemBean>?) {
        getPlugin()?.initAd(adConfigItemList)
    }

    /**
     * False when the plugin is missing.
     */
    val isInternationalAdLoad: Boolean
        /**
         * 海外广告是否加载
         */
        get() = getPlugin()?.isInternationalAdLoad == true
}
