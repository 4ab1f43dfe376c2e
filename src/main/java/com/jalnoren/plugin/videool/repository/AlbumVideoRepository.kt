/*
 * Fetches an album's videos from VideoApi in one request and turns each returned media item into a
 * VideoOlItemBean, recording request, success and failure analytics events along the way. The
 * album id also serves as the cache key, so a list returned by fetchVideoList can be passed to the
 * inherited deliverVideoList. Errors are caught and logged rather than thrown, so the method
 * returns an empty or partly filled list and never null.
 */
package com.jalnoren.plugin.videool.repository

import com.jalnoren.plugin.videool.analytics.EventCodes
import com.jalnoren.plugin.videool.bean.AlbumVideoItemBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.repository.api.VideoApi
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * @Desc 专辑视频数据模型
 */
class AlbumVideoRepository : VideoRepository {

    var albumId: String? = null

    /**
     * The album id becomes cacheKey, so the saved list and playback position in
     * VideoProgressManager are kept separately for each album.
     */
    constructor(albumId: String?) {
        this.albumId = albumId
        this.cacheKey = albumId
    }


    override suspend fun fetchVideoList(): MutableList<VideoOlItemBean>? {
        val videoList = mutableListOf<VideoOlItemBean>()
        try {
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_REQUEST_KEY)
            val videoApi = VideoApi.getInstance()
            val resources = "1,2,3"
            // Requests 0 and 1000 with the fixed resources value. If albumId is null, albumId!!
            // throws here, and the catch below turns that into an empty result.
            val baseResponse =
                videoApi.getAlbumVideoList(albumId!!, 0, 1000, resources)
            if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                val data = baseResponse.getData() as AlbumVideoItemBean
                val albumMediaData = data.getAlbumMediaData()
                if (!albumMediaData.isNullOrEmpty()) {
                    albumMediaData.forEach { item ->
                        val videoOlItemBean = VideoOlItemBean()
                        videoOlItemBean.setId(item.getId().toString())
                        videoOlItemBean.setName(item.getName())
                        videoOlItemBean.setCoverUrl(item.getCoverUrl())
                        videoOlItemBean.setTag(item.getTag())

                        // 类型 3 为限免
                        if (item.getType() == 3) {
                            // If the type is not 3, a positive price sets the item to not
                            // limit-free. When the type is not 3 and the price is 0 or less, the
                            // bean keeps its default.
                            videoOlItemBean.setLimitFree(true)
                        } else if (item.getPrice() > 0) {
                            videoOlItemBean.setLimitFree(false)
                        }

                        val tag = item.getTag()
                        // The tag must match exactly, so at most one of new or hot is set. A tag
                        // such as "新热" sets neither flag, unlike the contains checks in
                        // VideoTagRepository.
                        if ("新" == tag) {
                            videoOlItemBean.setNew(true)
                        } else if ("热" == tag) {
                            videoOlItemBean.setHot(true)
                        }
                        videoList.add(videoOlItemBean)
                    }
                    // Success is recorded only when the album has at least one item. An empty
                    // album is logged as a failure with the server message, and the method still
                    // returns an empty list.
                    AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_SUCCESS_KEY)
                } else {
                    AnalysisManager.recordEvent(
                        EventCodes.SessionKeys.LIST_FAILURE_KEY,
                        baseResponse.getMsg()
                    )
                }
            } else {
                AnalysisManager.recordEvent(
                    EventCodes.SessionKeys.LIST_FAILURE_KEY,
                    baseResponse.getMsg()
                )
            }
        } catch (e: Exception) {
            // An exception thrown partway through the loop keeps the items added so far, so the
            // caller may get a partial list.
            e.printStackTrace()
            AnalysisManager.recordEvent(
                EventCodes.SessionKeys.LIST_FAILURE_KEY,
                e.toString()
            )
        }

        return videoList
    }
}
