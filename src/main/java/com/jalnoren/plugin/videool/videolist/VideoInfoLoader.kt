/*
 * Base for video list loaders: subclasses supply loadVideoItems, and this class resolves play URLs
 * and merges remote and cached lists by network type. fetchVideoInfo seeds a retry count and level
 * from a prior result, then requestVideoInfo recurses until a URL arrives, the server reports no
 * retry, the network drops or the count passes 10. dispatchVideoItems chooses the list, a resume
 * index and offset, caches a non-empty remote list, then calls back.
 */
package com.jalnoren.plugin.videool.videolist

import android.text.TextUtils
import com.jalnoren.plugin.videool.VideoLogger
import com.jalnoren.plugin.videool.ad.VideoOlCache
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.api.MediaApi
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import java.util.concurrent.CancellationException

/**
 * 视频列表数据加载器
 */
abstract class VideoInfoLoader {

    /**
     * Subclasses set this value, and it scopes both the cached list and the last play position.
     */
    var cacheKey: String? = null

    /**
     * 数据加载
     */
    abstract suspend fun loadVideoItems(): List<VideoOlItemBean>

    /**
     * 视频播放地址数据加载
     */
    private suspend fun requestVideoInfo(id: String, retryCount: Int, level: Int): VideoOlInfoBean? {
        VideoLogger.log { "loadVideoInfo $retryCount" }

        if (!NetUtil.isNetActive()) {
            return null
        }
        // Starting from 1, counts 1 through 10 are requested before the method gives up.
        if (retryCount > 10) {
            return null
        }
        try {
            val response = MediaApi.MediaApiHolder.createService().getPlayUrl(id, retryCount, level, "")
            if (response.isSuccess && response.data != null) {
                val data = response.data
                val resUrl = data.url
                if (!resUrl.isNullOrEmpty()) {
                    val bean = VideoOlInfoBean()
                    // The stored count is the next one, so a later fetchVideoInfo continues past
                    // this attempt.
                    bean.retryCount = retryCount + 1
                    bean.canRetry = data.canRetry
                    bean.level = data.level
                    bean.url = resUrl
                    VideoLogger.log { "loadVideoInfo ${JsonUtil.toJson(bean)}" }
                    return bean
                } else {
                    if (data.canRetry == 0) {
                        VideoLogger.log { "loadVideoInfo 服务端没有数据了" }
                        return null
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached on request failure, a non-success response, null data, or an empty URL
        // while canRetry is not 0.
        return requestVideoInfo(id, retryCount + 1, level)
    }

    /**
     * 视频播放地址数据加载
     */
    open suspend fun fetchVideoInfo(itemBean: VideoOlItemBean, infoBean: VideoOlInfoBean?): VideoOlInfoBean? {
        var retryCount = 1
        var level = 0
        infoBean?.let {
            retryCount = it.retryCount
            level = it.level
            // A canRetry of 0 from a prior result means no request is made at all.
            if (it.canRetry == 0) {
                VideoLogger.log { "getVideoInfo 服务端没有数据了" }
                return null
            }
        }
        return requestVideoInfo(itemBean.id, retryCount, level)
    }

    /**
     * 列表数据处理逻辑
     */
    fun dispatchVideoItems(list: List<VideoOlItemBean>?, funCallback: (List<VideoOlItemBean>, Int, Long) -> Unit) {
        val result = ArrayList<VideoOlItemBean>()
        val remoteList = list ?: ArrayList()
        val localList = VideoOlCache.getInstance().getCachedList(cacheKey) ?: ArrayList()
        var lastPlayIndex = 0
        var lastPlayDuration = 0L
        if (NetUtil.isWiFiActive()) {//有wifi的情况下
            if (localList.size == remoteList.size) {//本地和远程一样，不做调整
                result.addAll(remoteList)
                val lastPatPos = VideoOlCache.getInstance().getLastPosition(cacheKey)
                // A resume point is only restored when the cached and remote sizes match. The
                // saved id is searched, and its saved offset is kept.
                if (lastPatPos != null && !TextUtils.isEmpty(lastPatPos.first)) {//说明之前播放过
                    for (i in result.indices) {
                        val info = result[i]
                        if (lastPatPos.first == info.id) {
                            lastPlayIndex = i
                            lastPlayDuration = lastPatPos.second
                            break
                        }
                    }
                }
            } else {//本地和远程不一样
                if (remoteList.isNotEmpty()) {//优先使用远程数据
                    result.addAll(remoteList)
                } else if (localList.isNotEmpty()) {
                    result.addAll(localList)
                }
            }
        } else if (NetUtil.isUseTraffic()) {//移动数据情况
            if (remoteList.isNotEmpty()) {//优先使用远程数据
                result.addAll(remoteList)
            } else if (localList.isNotEmpty()) {
                result.addAll(localList)
            }
            //查找是否有之前播放的已经缓存好的，直接去播放
            for (i in result.indices) {
                val info = result[i]
                if (!TextUtils.isEmpty(VideoOlCache.getInstance().getLocalFilePath(info))) {//说明之前播放过
                    lastPlayIndex = i
                    break
                }
            }
        } else {//无网络直接使用缓存数据
            // Offline, only items with a local file are kept, so the result may be empty and the
            // index stays 0.
            val current = if (remoteList.isNotEmpty()) remoteList else localList
            for (i in current.indices) {
                val info = current[i]
                if (!TextUtils.isEmpty(VideoOlCache.getInstance().getLocalFilePath(info))) {//说明之前已播放过，有缓存
                    result.add(info)
                }
            }
        }
        //缓存最新数据
        if (remoteList.isNotEmpty()) {
            VideoOlCache.getInstance().saveListCache(cacheKey, remoteList)
        }
        funCallback(result, lastPlayIndex, lastPlayDuration)
    }

}
