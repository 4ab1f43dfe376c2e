/*
 * Passes interstitial ad setup, load checks and showing to the plugin named "Interstitial",
 * looking it up again on each call. Without the plugin, setup and show do nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugins.interfaces.IInterstitial
import com.jalnoren.utils.PluginUtil

/**
 * 描述：Interstitial 插件相关 PAO 类
 */
object InterstitialPao {
    private const val PLUGIN_NAME = "Interstitial"

    @JvmStatic
    fun getPlugin(): IInterstitial? {
        var plugin: IInterstitial? = null
        // A lookup that throws is printed and reported as null, so each caller falls back to its
        // no-plugin path.
        try {
            plugin = PluginUtil.getPlugin<IInterstitial>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /** 初始化插屏广告 */
    @JvmStatic
    fun initInterstitialAd(requestCount: Int, list: List<AdConfigItemBean>?, autoRefresh: Boolean) {
        getPlugin()?.initInterstitialAd(requestCount, list, autoRefresh)
    }

    /** 是否有加载完成的插屏 */
    @JvmStatic
    fun isLoaded(): Boolean {
        // A missing plugin counts as not loaded.
        return getPlugin()?.isLoaded == true
    }

    /** 展示插屏 */
    @JvmStatic
    fun showNative() {
        getPlugin()?.showNative()
    }
}
