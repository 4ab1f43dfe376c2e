/*
 * Looks up the online-video plugin by name on each call and forwards every navigation call to it
 * with arguments unchanged, nulls included. Without the plugin, or when the lookup throws and is
 * printed, each call does nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugin.videool.PluginVideoOl
import com.jalnoren.utils.PluginUtil

/**
 * 描述：VideoOl（在线视频）插件相关 PAO 类
 */
object VideoOlPao {
    private const val PLUGIN_NAME = "VideoOl"

    @JvmStatic
    fun getPlugin(): PluginVideoOl? {
        var plugin: PluginVideoOl? = null
        try {
            plugin = PluginUtil.getPlugin<PluginVideoOl>(PLUGIN_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return plugin
    }

    @JvmStatic
    fun toVideoList() {
        getPlugin()?.toVideoList()
    }

    @JvmStatic
    fun toVideoAlbum(albumId: String?) {
        getPlugin()?.toVideoAlbum(albumId)
    }

    @JvmStatic
    fun toVideoAlbumOTT(albumId: String?, lang: String?) {
        getPlugin()?.toVideoAlbumOTT(albumId, lang)
    }

    @JvmStatic
    fun toPackVideoList(appKey: String?, category: String?, isCycleList: Boolean) {
        getPlugin()?.toPackVideoList(appKey, category, isCycleList)
    }

    /**
     * This overload picks the video by appKey and category. The one below takes a videoPath
     * instead, with the same button paths and banner flag.
     */
    @JvmStatic
    fun toPackVideo(appKey: String?, category: String?, leftBtnPath: String?, rightBtnPath: String?, removeBanner: Boolean) {
        getPlugin()?.toPackVideo(appKey, category, leftBtnPath, rightBtnPath, removeBanner)
    }

    @JvmStatic
    fun toPackVideo(videoPath: String?, leftBtnPath: String?, rightBtnPath: String?, removeBanner: Boolean) {
        getPlugin()?.toPackVideo(videoPath, leftBtnPath, rightBtnPath, removeBanner)
    }
}
