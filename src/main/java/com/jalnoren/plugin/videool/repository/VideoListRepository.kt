/*
 * Fetches the video list through VideoApi2, converts each returned entry into a VideoOlItemBean,
 * and records request, success and failure analytics events around the call. Exceptions are
 * caught, so being offline, a failed response, empty data or a thrown exception each end in a
 * returned list, which may be empty.
 */
package com.jalnoren.plugin.videool.repository

import com.jalnoren.plugin.videool.analytics.EventCodes
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.repository.api.VideoApi2
import com.jalnoren.utils.NetworkUtils
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 *Describe: 视频列表Repository
 */
class VideoListRepository(cacheKey: String?) : VideoRepository() {

    /**
     * The constructor argument is stored on the property inherited from VideoRepository.
     */
    init {
        this.cacheKey = cacheKey
    }

    override suspend fun fetchVideoList(): MutableList<VideoOlItemBean> {
        val items: MutableList<VideoOlItemBean> = mutableListOf()

        // Being offline returns an empty list at once, before the request event is recorded.
        if (!NetworkUtils.isNetworkConnected()) return items

        try {
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_REQUEST_KEY)

            VideoApi2.instance.create().let {
                it.getVideoList("7a91a681f0794c6aa678c9fc8281a9a5", 0, 10000, 1)
            }.let { resp ->
                if (resp.isSuccess && resp.data != null) {
                    val data = resp.data?.data
                    // A successful response whose list is null or empty is still recorded as a
                    // failure, with the response code.
                    if (!data.isNullOrEmpty()) {
                        data.forEach {
                            val item = VideoOlItemBean()
                            item.id = it.id
                            // Prefer the localized name, fall back to the default name
                            item.name = if (it.langInfo?.name.isNullOrEmpty()) it.name else it.langInfo?.name
                            item.coverUrl = it.coverUrl
                            item.tag = it.tag
                            // Flags are set by substring match, so one tag can set several of
                            // them; a null tag leaves them at their defaults.
                            it.tag?.let { tag ->
                                item.isNew = tag.contains("新")
                                item.isHot = tag.contains("热")
                                item.isLimitFree = tag.contains("限免")
                            }
                            items.add(item)
                        }
                        AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_SUCCESS_KEY)
                    } else {
                        AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, "videolist response code:${resp.code}")
                    }
                } else {
                    AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, "videolist response code:${resp.code}")
                }
            }
        } catch (e: Exception) {
            // Items mapped before the exception stay in the list, so a partial list can be
            // returned.
            e.printStackTrace()
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, "$e")
        }
        return items
    }

}
