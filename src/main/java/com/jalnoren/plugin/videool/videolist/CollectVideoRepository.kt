/*
 * Builds the video list from the collected-data endpoint. loadVideoItems checks the network, makes
 * one request, maps each returned entry into a VideoOlItemBean and records request, success or
 * failure analytics events. Any failure yields an empty or partial list rather than an exception.
 * The constructor's cache key is stored in the cacheKey property of the VideoInfoLoader base.
 */
package com.jalnoren.plugin.videool.videolist

import com.jalnoren.plugin.videool.analytics.EventCodes
import com.jalnoren.plugin.videool.api.FunctionApi
import com.jalnoren.plugin.videool.bean.CollectVideoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse

class CollectVideoRepository(cacheKey: String) : VideoInfoLoader() {

    init {
        this.cacheKey = cacheKey
    }

    override suspend fun loadVideoItems(): List<VideoOlItemBean> {
        val result = mutableListOf<VideoOlItemBean>()
        // When offline, an empty list is returned before any request or analytics event.
        if (!NetUtil.isNetActive()) {
            return result
        }
        // 获取视频参数
        var collectVideoRespBean: BBResponse<CollectVideoBean>
        // Any error from the call itself ends here with an empty list, after a failure event
        // carrying the exception text.
        try {
            //“请求视频列表”请求
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_REQUEST_KEY)
            // This is a single request for page 0 with page size 10000 and a fixed function id; no
            // further pages are requested.
            collectVideoRespBean = FunctionApi.FunctionApiHolder.createService()
                .getCollectData(
                    "7a91a681f0794c6aa678c9fc8281a9a5",
                    0,
                    10000,
                    1
                )
        } catch (e: Exception) {
            e.printStackTrace()
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, e.toString())
            return result
        }
        try {
            // The response needs a success flag, a non-null body and a non-empty inner list.
            // Otherwise only a failure event with the result code is logged, and the list stays
            // empty.
            if (collectVideoRespBean.isSuccess() && collectVideoRespBean.data != null && !collectVideoRespBean.data.data.isNullOrEmpty()) {
                val list = collectVideoRespBean.data.data!!
                list.forEach {
                    val item = VideoOlItemBean().apply {
                        id = it.id
                        val entityName = it.fieldData?.name
                        // Falls back to the title when fieldData or its name is null or empty; for
                        // example, a null fieldData gives the title.
                        name = if (entityName.isNullOrEmpty()) {
                            it.title
                        } else {
                            entityName
                        }
                        coverUrl = it.picUrl
                        tag = it.markTag
                        // The flags are set only when markTag is non-null, each by whether the tag
                        // contains its marker text, so a tag holding two markers sets both flags.
                        it.markTag?.let { tagStr ->
                            isNew = tagStr.contains("新")
                            isHot = tagStr.contains("热")
                            isLimitFree = tagStr.contains("限免")
                        }
                    }
                    result.add(item)
                }
                AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_SUCCESS_KEY)
            } else {
                AnalysisManager.recordEvent(
                    EventCodes.SessionKeys.LIST_FAILURE_KEY,
                    "videolist response code:" + collectVideoRespBean.resultCode
                )
            }
        } catch (e: Exception) {
            // An exception during mapping keeps the items already added, so a partial list is
            // returned.
            e.printStackTrace()
            AnalysisManager.recordEvent(EventCodes.SessionKeys.LIST_FAILURE_KEY, e.toString())
        }
        return result

    }
}
