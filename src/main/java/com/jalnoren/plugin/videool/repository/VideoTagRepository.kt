/*
 * Fetches tagged materials for an appKey and category from ZTVideoApi in one request, keeping only
 * those with something to show. Each kept material becomes a free VideoOlItemBean, with new, hot
 * and limit-free flags set from substrings of its tag. Failures are only printed, and the method
 * returns an empty or partial list, never null.
 */
package com.jalnoren.plugin.videool.repository

import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagBean
import com.jalnoren.plugin.videool.repository.api.ZTVideoApi
import com.jalnoren.utils.AppLog

/**
 * @Desc 标签数据模型
 */
class VideoTagRepository : VideoRepository {

    var appKey: String? = null
    var category: String? = null

    constructor(appKey: String?, category: String?) {
        this.appKey = appKey
        this.category = category
        // The cache key joins both values, so "a" and "b" give "a_b", and a null part appears as
        // "null".
        this.cacheKey = "${appKey}_$category"
    }

    override suspend fun fetchVideoList(): MutableList<VideoOlItemBean>? {
        val videoList = mutableListOf<VideoOlItemBean>()
        try {
            val videoApi = ZTVideoApi.getInstance()
            val baseResponse = videoApi.getVideoUrl(appKey, category, 0, 1000)
            if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                val data = baseResponse.getData() as ZTVideoTagBean
                data.getMaterialsData()?.forEach { item ->
                    val materialInfo = item.getMaterialInfo()
                    // A material is skipped if it has no info, or if it has neither a name nor a
                    // cover. This is the same rule deliverVideoList applies to cached entries.
                    if (materialInfo != null && (materialInfo.getName() != null || materialInfo.getCoverUrl() != null)) {
                        val videoOlItemBean = VideoOlItemBean()
                        videoOlItemBean.setId(item.getId().toString())
                        videoOlItemBean.setName(materialInfo.getName())
                        videoOlItemBean.setCoverUrl(materialInfo.getCoverUrl())
                        videoOlItemBean.setFree(true)
                        videoOlItemBean.setTag(item.getTag())

                        // Because these are substring checks, one tag can set several flags, and
                        // any flag not found is set to false explicitly. A null tag leaves all
                        // three flags at the bean's defaults.
                        item.getTag()?.let { tag ->
                            videoOlItemBean.setNew(tag.contains("新"))
                            videoOlItemBean.setHot(tag.contains("热"))
                            videoOlItemBean.setLimitFree(tag.contains("限免"))
                        }
                        videoList.add(videoOlItemBean)
                    } else {
                        AppLog.w("获取到不符合展示数据，不添加进列表 id: ${item.getId()}")
                    }
                }
            }
        } catch (e: Exception) {
            // Unlike the album source, no analytics event is recorded for errors or for an empty
            // result.
            e.printStackTrace()
        }
        return videoList
    }
}
