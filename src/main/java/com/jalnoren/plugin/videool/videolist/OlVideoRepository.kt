/*
 * Loads the video list for one id from the OTT list endpoint and turns each entry into a
 * VideoOlItemBean that already holds its standby play URL. fetchVideoInfo then needs no second
 * request; it wraps that URL in a VideoOlInfoBean. The companion's language and lastUpdateTime are
 * shared by all instances. language overrides the UI language for requests, and lastUpdateTime
 * records the last successful load.
 */
package com.jalnoren.plugin.videool.videolist

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.videool.analytics.EventCodes
import com.jalnoren.plugin.videool.api.VideoDetailApi
import com.jalnoren.plugin.videool.bean.OttVideoItemBean
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

class OlVideoRepository(var videoId: String) : VideoInfoLoader() {

    init {
        // The video id doubles as the cache key of the base loader.
        this.cacheKey = videoId
    }

    companion object {
        /**
         * A null or empty value makes requests fall back to UIUtil.getLanguage().
         */
        var language: String? = null

        /**
         * Holds epoch milliseconds of the last successful, non-empty load, and stays 0 until one
         * happens.
         */
        var lastUpdateTime = 0L
    }

    override suspend fun loadVideoItems(): List<VideoOlItemBean> {
        val result = mutableListOf<VideoOlItemBean>()
        // 获取视频参数
        var videoListBean: BaseRespBean<List<OttVideoItemBean>>
        // There is no network check here, unlike CollectVideoRepository; a failed request is
        // caught below instead.
        try {
            val lang = if (!language.isNullOrEmpty()) {
                language
            } else {
                UIUtil.getLanguage()
            }
            //“请求视频列表”请求
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_REQUEST_KEY)
            videoListBean = VideoDetailApi.VideoDetailApiHolder.createService()
                .getOttVideoList(
                    NetUtil.createRequestBody()
                        .addParameter("id", videoId)
                        .addParameter("lang", lang).build()
                )
        } catch (e: Exception) {
            // Request failures return an empty list after logging the exception text.
            e.printStackTrace()
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, e.toString())
            return result
        }
        try {
            if (videoListBean.isSuccess() && !videoListBean.data.isNullOrEmpty()) {
                videoListBean.data.forEach {
                    val item = VideoOlItemBean().apply {
                        id = it.id
                        name = it.name
                        coverUrl = it.img
                        url = it.standby_url
                    }
                    result.add(item)
                }
                AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_SUCCESS_KEY)
                // This is updated only on this branch, so an empty or failed response leaves the
                // previous time in place.
                lastUpdateTime = System.currentTimeMillis()
            } else {
                // The failure event here carries the response status rather than a result code.
                AnalysisManager.recordEvent(
                    EventCodes.SessionKeys.LIST_FAILURE_KEY,
                    videoListBean.status
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, e.toString())
        }

        return result
    }

    override suspend fun fetchVideoInfo(
        videoItem: VideoOlItemBean,
        previousInfo: VideoOlInfoBean?
    ): VideoOlInfoBean? {
        // Items without a URL yield null; otherwise a new info bean is returned whose url is the
        // item's standby URL.
        if (videoItem.url.isNullOrEmpty()) {
            return null
        }
        return VideoOlInfoBean().apply {
            url = videoItem.url
        }
    }
}
