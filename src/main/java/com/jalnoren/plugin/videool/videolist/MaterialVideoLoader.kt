/*
 * Requests one page of materials for a tag and style pair and maps each entry to a VideoOlItemBean
 * that is always marked free. Its new, hot and limited-free flags are derived from substrings of
 * the mark tag.
 */
package com.jalnoren.plugin.videool.videolist

import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.api.PackageApi

/**
 * 指定标签指定专区
 */
class MaterialVideoLoader(var tagId: String?, var styleId: String?) : VideoInfoLoader() {

    init {
        // The key joins both ids with an underscore, and a null id prints as null. For example,
        // tag 5 with no style gives 5_null.
        cacheKey = "${tagId}_${styleId}"
    }

    /**
     * 数据加载
     */
    override suspend fun loadVideoItems(): List<VideoOlItemBean> {
        val result = ArrayList<VideoOlItemBean>()
        try {
            // Null ids are sent as empty strings.
            val response = PackageApi.PackageApiHolder.createService().getMaterialsData(tagId ?: "", styleId ?: "", 0, 1)
            if (response.isSuccess && response.data != null) {
                val dataList = response.data.materialsData
                if (dataList.isNullOrEmpty()) {
                    return result
                }
                for (data in dataList) {
                    val bean = VideoOlItemBean()
                    bean.id = data.id.toString()
                    bean.name = data.fieldData?.name
                    bean.coverUrl = data.fieldData?.coverUrl
                    bean.isFree = true
                    bean.tag = data.markTag
                    data.markTag?.let { tagStr ->
                        bean.isNew = tagStr.contains("新")
                        bean.isHot = tagStr.contains("热")
                        bean.isLimitFree = tagStr.contains("限免")
                    }
                    result.add(bean)
                }
            }
        } catch (e: Exception) {
            // Any exception ends mapping early, and the items built so far are returned, so
            // callers get a partial or empty list instead of a throw.
            e.printStackTrace()
        }
        return result
    }
}
