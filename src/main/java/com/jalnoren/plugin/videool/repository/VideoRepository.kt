/*
 * Base class for video sources: subclasses provide fetchVideoList, and this class resolves a
 * playable URL for each item and merges a fetched list with the list VideoProgressManager has
 * cached. For the merge, the network type decides the start index and progress. Subclasses set
 * cacheKey in their constructors, and every load and save in deliverVideoList is keyed on it. The
 * VideoOlInfoBean returned by resolveVideoInfo is meant to be passed back on the next call, so
 * that retry count and level carry over between attempts for the same item.
 */
package com.jalnoren.plugin.videool.repository

import android.text.TextUtils
import com.jalnoren.plugin.videool.VideoEventCenter
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagInfoBean
import com.jalnoren.plugin.videool.manager.VideoProgressManager
import com.jalnoren.plugin.videool.repository.api.VideoApi
import com.jalnoren.utils.AppLog
import com.jalnoren.utils.NetworkUtils

/**
 * @Desc 视频 Repository
 */
abstract class VideoRepository {
    /**
     * This key is used for the cached list and for the saved position. It stays null if a subclass
     * passes null.
     */
    var cacheKey: String? = null


    /**
     * 网络请求获取视频列表
     * @return 视频列表
     */
    abstract suspend fun fetchVideoList(): MutableList<VideoOlItemBean>?

    /**
     * 处理视频信息
     * @param videoItem 视频信息
     * @param videoInfo 现有的视频可播放资源信息
     * @return 可播放的视频信息 NULL 表示不可播放及不需要再次下载
     */
    open suspend fun resolveVideoInfo(
        videoItem: VideoOlItemBean,
        videoInfo: VideoOlInfoBean?,
    ): VideoOlInfoBean? {
        // With no earlier result, fetching starts at retry count 1 and level 0. An earlier result
        // with canRetry 0 stops here without any request.
        if (videoInfo != null) {
            // 当前的资源不可重试
            if (videoInfo.canRetry == 0) {
                VideoEventCenter.post { "当前的资源不可重试" }
                return null
            }
        }

        val id = videoItem.id
        val retryCount = videoInfo?.retryCount ?: 1
        val level = videoInfo?.level ?: 0

        return fetchVideoInfoWithRetry(id, retryCount, level)
    }

    /**
     * A failed attempt calls this method again with retryCount + 1 and the same level. Failures
     * are an exception, an unsuccessful response, or an empty URL with canRetry not 0. Starting
     * from 1, this allows at most 10 requests before count 11 returns null. Losing the network
     * returns null at once, without further attempts.
     */
    private suspend fun fetchVideoInfoWithRetry(
        id: String,
        retryCount: Int,
        level: Int,
    ): VideoOlInfoBean? {
        VideoEventCenter.post { "获取视频信息 retryCount: $retryCount" }
        if (!NetworkUtils.isNetworkAvailable()) {
            return null
        }

        // 超过最大重试次数不再请求
        if (retryCount > 10) {
            return null
        }

        try {
            val videoApi = VideoApi.getInstance()
            val baseResponse = videoApi.getVideoInfo(id, retryCount, level, "")
            if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                val videoTagBean = baseResponse.getData() as ZTVideoTagInfoBean
                val url = videoTagBean.getUrl()
                // 成功获取视频返回
                if (!url.isNullOrEmpty()) {
                    val videoOlInfoBean = VideoOlInfoBean()
                    // The stored count is one past the attempt that succeeded. For example,
                    // success on attempt 3 stores 4, so a later resolveVideoInfo call for this
                    // item continues at 4. The level is taken from the server response, not from
                    // the request.
                    videoOlInfoBean.setRetryCount(retryCount + 1)
                    videoOlInfoBean.setCanRetry(videoTagBean.getCanRetry())
                    videoOlInfoBean.setLevel(videoTagBean.getLevel())
                    videoOlInfoBean.setUrl(url)
                    VideoEventCenter.post { "获取视频信息成功: $videoOlInfoBean" }
                    return videoOlInfoBean
                } else if (videoTagBean.getCanRetry() == 0) {
                    VideoEventCenter.post { "视频资源不可重试" }
                    return null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This recursion is not marked tailrec, but the count check above limits its depth to
        // about 10 calls.
        return fetchVideoInfoWithRetry(id, retryCount + 1, level)
    }


    /**
     * 获取视频列表 缓存管理
     * @param inList 视频列表
     * @param funCallback 回调用于展示的视频列表、起始下标及播放进度
     */
    fun deliverVideoList(
        inList: List<VideoOlItemBean>?,
        funCallback: (MutableList<VideoOlItemBean>, Int, Long) -> Unit
    ) {
        val msg = mutableListOf<VideoOlItemBean>()
        val videoOlItemBeans = inList ?: mutableListOf()
        val itemBeans: MutableList<VideoOlItemBean> =
            VideoProgressManager.getInstance().loadList(cacheKey) ?: mutableListOf()

        val videoList = mutableListOf<VideoOlItemBean>()
        // Cached entries with neither a cover nor a name are dropped, so the valid cached list can
        // be shorter than the raw cache.
        itemBeans.forEach { itemBean ->
            if (itemBean.coverUrl != null || itemBean.name != null) {
                videoList.add(itemBean)
            } else {
                AppLog.w("获取到不符合展示数据，不添加进列表 id: ${itemBean.id}")
            }
        }

        var videoIndex = 0
        var videoPosition = 0L
        if (NetworkUtils.isWifi()) {
            //获取有效数据，当有效数据等于原始数据，加载原始数据，进行补充支持
            // 否则 如果存在分批数据则使用分批数据，不存在分批数据则使用缓存数据
            if (videoList.size == videoOlItemBeans.size) {
                msg.addAll(videoOlItemBeans)
                val itemPosition = VideoProgressManager.getInstance().loadPosition(cacheKey)
                if (itemPosition != null && !TextUtils.isEmpty(itemPosition.first)) {
                    for (i in msg.indices) {
                        if (itemPosition.first == msg[i].id) {
                            videoIndex = i
                            videoPosition = itemPosition.second
                            break
                        }
                    }
                }
            } else {
                if (videoOlItemBeans.isNotEmpty()) {
                    msg.addAll(videoOlItemBeans)
                } else if (videoList.isNotEmpty()) {
                    msg.addAll(videoList)
                }
            }
        } else if (NetworkUtils.isMobile()) {
            if (videoOlItemBeans.isNotEmpty()) {
                msg.addAll(videoOlItemBeans)
            } else if (videoList.isNotEmpty()) {
                msg.addAll(videoList)
            }
            for (beanIndex in msg.indices) {
                val itemBean = msg[beanIndex]
                if (!TextUtils.isEmpty(
                        VideoProgressManager.getInstance().getItemKey(itemBean)
                    )
                ) {
                    videoIndex = beanIndex
                    break
                }
            }
        } else {
            // With neither Wi-Fi nor mobile, only items with a non-empty item key are kept, and
            // both index and position stay 0.
            val useList = if (videoOlItemBeans.isNotEmpty()) videoOlItemBeans else videoList
            useList.forEach { itemBean ->
                if (!TextUtils.isEmpty(
                        VideoProgressManager.getInstance().getItemKey(itemBean)
                    )
                ) {
                    msg.add(itemBean)
                }
            }
        }

        // The save happens only for a non-empty fetch, so a failed request never overwrites the
        // cache. It also runs after the comparison above, so that comparison used the previous
        // cache.
        if (videoOlItemBeans.isNotEmpty()) {
            VideoProgressManager.getInstance().saveList(cacheKey, videoOlItemBeans)
        }
        // The callback runs once, synchronously, and may receive an empty list.
        funCallback.invoke(msg, videoIndex, videoPosition)
    }

}
