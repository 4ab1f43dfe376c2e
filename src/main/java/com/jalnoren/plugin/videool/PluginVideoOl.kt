/*
 * Routes the video module's entry calls to its two screens. The list-style calls pick a
 * VideoSource and pass album, playlist and cache-key values to VideoOlActivity.start.
 * toVideoAlbumOTT first stores its language on the shared OlVideoRepository, and VideoOlActivity
 * clears it again in onDestroy. Both toPackVideo overloads fill a
 * VideoOlFullScreenViewModel.VideoData, one in MATERIAL_MODE with an app key and category and the
 * other in DEFAULT_MODE with a URL, and then share startFullScreen.
 */
package com.jalnoren.plugin.videool

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.activity.VideoOlActivity
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel
import com.jalnoren.plugin.videool.model.VideoOlViewModel.VideoSource
import com.jalnoren.plugin.videool.videolist.OlVideoRepository
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 在线视频组件：视频列表页与全屏播放页的入口（由 VideoOlPao 调用）
 */
class PluginVideoOl(context: Context) : AppModule<PluginVideoOl>(context) {

    override fun getModuleImpl(): PluginVideoOl {
        return this
    }

    override fun getModuleName(): String {
        return AppModuleName.VideoOl
    }

    override fun desc(): String {
        return "在线视频组件"
    }

    /** 本应用的 MV 列表 */
    fun toVideoList() {
        // The app's own package name is the cache key here, while album, playlist and title stay
        // null.
        VideoOlActivity.start(VideoSource.SOURCE_COLLECT, null, null, BBHelper.getPackageName(), null)
    }

    /** 视频专辑 */
    fun toVideoAlbum(albumId: String?) {
        // albumId is used three times: as the album, as the playlist id (an empty string when it
        // is null) and as the cache key.
        VideoOlActivity.start(VideoSource.SOURCE_OL_ALL, albumId, albumId ?: "", albumId, null)
    }

    /** OTT 专辑，lang 为请求列表的语言 */
    fun toVideoAlbumOTT(albumId: String?, lang: String?) {
        // The language is set before the screen opens, so it is in place when the list loads.
        OlVideoRepository.language = lang
        VideoOlActivity.start(VideoSource.SOURCE_OL_ALBUM, albumId, albumId ?: "", albumId, null)
    }

    /** 指定 App 的视频集合列表 */
    fun toPackVideoList(appKey: String?, category: String?, isCycleList: Boolean) {
        // This is the only call that passes a cycle flag; the other calls take start's default of
        // true.
        VideoOlActivity.start(VideoSource.SOURCE_WEB, appKey, null, category, null, isCycleList)
    }

    /** 全屏播放指定 App 视频集合的视频 */
    fun toPackVideo(appKey: String?, category: String?, leftBtnPath: String?, rightBtnPath: String?, removeBanner: Boolean) {
        val data = VideoOlFullScreenViewModel.VideoData()
        data.sourceType = VideoOlFullScreenViewModel.Mode.MATERIAL_MODE
        data.sourceId = appKey
        data.sourceExtra = category
        startFullScreen(data, leftBtnPath, rightBtnPath, removeBanner)
    }

    /** 全屏播放指定地址（网络、assets/ 或本地文件）的视频 */
    fun toPackVideo(videoPath: String?, leftBtnPath: String?, rightBtnPath: String?, removeBanner: Boolean) {
        val data = VideoOlFullScreenViewModel.VideoData()
        data.sourceType = VideoOlFullScreenViewModel.Mode.DEFAULT_MODE
        data.videoUrl = videoPath
        startFullScreen(data, leftBtnPath, rightBtnPath, removeBanner)
    }

    private fun startFullScreen(data: VideoOlFullScreenViewModel.VideoData, leftBtnPath: String?, rightBtnPath: String?, removeBanner: Boolean) {
        data.leftBtnPath = leftBtnPath
        data.rightBtnPath = rightBtnPath
        data.removeBanner = removeBanner
        // autoPlay is forced on for both overloads.
        data.autoPlay = true
        // With no current activity the request is dropped silently, and no screen opens.
        val activity = App.get().curAct ?: return
        FullScreenVideoActivity.start(activity, data)
    }
}
