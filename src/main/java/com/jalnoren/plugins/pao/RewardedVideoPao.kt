/*
 * Looks up the rewarded-video plugin by name on every call and forwards ad setup, playback and the
 * availability check to it. With no plugin, or when the lookup throws and is printed, init and
 * play do nothing and isPlayRewardedVideo reports false.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.plugins.interfaces.IRewardedVideo
import com.jalnoren.utils.PluginUtil

/**
 * 描述：RewardedVideo 插件相关 PAO 类
 */
object RewardedVideoPao {
    private const val PLUGIN_NAME = "RewardedVideo"

    @JvmStatic
    fun getPlugin(): IRewardedVideo? {
        var plugin: IRewardedVideo? = null
        try {
            plugin = PluginUtil.getPlugin<IRewardedVideo>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    /** 初始化激励视频广告 */
    @JvmStatic
    fun initRewardedVideoAd(list: List<AdConfigItemBean>?) {
        // The list is passed on unchanged, null included.
        getPlugin()?.initRewardedVideoAd(list)
    }

    /** 播放激励视频 */
    @JvmStatic
    fun playRewardedVideo() {
        getPlugin()?.playRewardedVideo()
    }

    /** 是否有可播放的激励视频 */
    @JvmStatic
    fun isPlayRewardedVideo(): Boolean {
        return getPlugin()?.isPlayRewardedVideo == true
    }
}
