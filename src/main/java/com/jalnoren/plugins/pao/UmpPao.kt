/*
 * Looks up the consent plugin by name on each call and forwards the consent refresh, the
 * ad-request check and the privacy form to it; a lookup that throws counts as no plugin.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.UmpModule
import com.jalnoren.utils.PluginUtil

/**
 * 描述：谷歌UMP插件相关 PAO 类; without the plugin ads may be requested and there are no privacy
 * options.
 */
object UmpPao {
    private const val PLUGIN_NAME = "Ump"

    @JvmStatic
    fun getPlugin(): UmpModule? {
        var plugin: UmpModule? = null
        try {
            plugin = PluginUtil.getPlugin<UmpModule>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    @JvmStatic
    fun requestConsentInfoUpdate() {
        getPlugin()?.requestConsentInfoUpdate()
    }

    @JvmStatic
    fun canRequestAds(): Boolean {
        // Without the plugin, ads are allowed, whereas the privacy button check below falls back
        // to false.
        return getPlugin()?.canRequestAds() ?: true
    }

    @JvmStatic
    fun isPrivacySettingsButtonEnabled(): Boolean {
        return getPlugin()?.isPrivacySettingsButtonEnabled() == true
    }

    @JvmStatic
    fun showPrivacyOptionsForm() {
        getPlugin()?.showPrivacyOptionsForm()
    }
}
