/*
 * Holds a video playlist and turns a chosen index into a playable address, sharing the results
 * with observers through LiveData. The loader in repository is picked by configureSource, so that
 * call must come before loadVideoList or playByIndex, and albumId, cacheKey and playlistId must
 * already be set because the loaders are built from them. loadVideoList hands the loaded items to
 * resetAndPlay, and playByIndex then either plays a local cached file or checks network and
 * traffic and fetches video info that fills currentInfoLive and currentUrl. autoPlayIfReady then
 * starts a download of that address, and a finished download re-posts videoList.
 */
package com.jalnoren.plugin.videool.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoren.app.App
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.videool.ad.PlayState
import com.jalnoren.plugin.videool.ad.PlayState.PlayError
import com.jalnoren.plugin.videool.ad.PlayState.Ready
import com.jalnoren.plugin.videool.ad.TrafficVerifyUtil
import com.jalnoren.plugin.videool.ad.VideoOlCache
import com.jalnoren.plugin.videool.config.VideoConfig
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.logger.log
import com.jalnoren.plugin.videool.sound.SoundPlayer
import com.jalnoren.plugin.videool.videolist.CollectVideoRepository
import com.jalnoren.plugin.videool.videolist.MaterialVideoLoader
import com.jalnoren.plugin.videool.videolist.OlVideoRepository
import com.jalnoren.plugin.videool.videolist.VideoInfoLoader
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask
import com.ralbetec.jalnoren.download.template.DownloadListener
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.io.File
import kotlinx.coroutines.launch

/**
 * 描述：视频播放的ViewModel
 */
class VideoOlViewModel : ViewModel() {
    /**
     * Reading this before configureSource has run throws UninitializedPropertyAccessException.
     */
    lateinit var repository: VideoInfoLoader

    var cacheKey: String? = null
    var albumId: String? = null
    var loaded = false
    var playlistId: String? = null
    var sourceType = VideoSource.SOURCE_COLLECT
    /**
     * Gates autoPlayIfReady: set true after each successful info fetch and false once a download
     * starts, so each fetched info triggers at most one download attempt.
     */
    var autoPlay =  true
    val videoList: MutableLiveData<List<VideoOlItemBean>> = MutableLiveData()
    val currentUrl: MutableLiveData<String> = MutableLiveData()
    val playState: MutableLiveData<PlayState> = MutableLiveData()
    /**
     * Holds the index after playByIndex has clamped it, not the raw requested one.
     */
    var currentIndex: MutableLiveData<Int> = MutableLiveData()
    var currentItem: MutableLiveData<VideoOlItemBean?> = MutableLiveData()
    /**
     * Passed back into fetchVideoInfo as the previous info; resetAndPlay clears it before a new
     * item plays.
     */
    var currentInfoLive = MutableLiveData<VideoOlInfoBean?>()
    var playerStatus = MutableLiveData<Int>()

    // Last status handed to postValue, which may not have reached playerStatus.value yet.
    @Volatile
    private var pendingPlayerStatus: Int? = null

    /**
     * Reads only the delivered value, so a status still waiting in postValue is not seen here.
     */
    fun isPlayerIdle(): Boolean {
        return playerStatus.value == PlayerStatus.STATE_IDLE
    }

    fun isPlayerPlaying(): Boolean {
        return playerStatus.value == PlayerStatus.STATE_PLAYING
    }


    /**
     * The coroutine runs on viewModelScope, so the dispatch callback sets LiveData values
     * directly. An empty result plays the Wi-Fi error sound when offline and onPause otherwise,
     * then reports PlayError. The list cache is written only for a non-null, non-empty result.
     */
    fun loadVideoList() {
        playState.postValue(Ready())
        viewModelScope.launch {
            val videoItemList = repository.loadVideoItems()
            repository.dispatchVideoItems(videoItemList) { items, newIndex, _ ->
                if (items.isNotEmpty()) {
                    videoList.value = items
                    resetAndPlay(newIndex)
                } else {
                    if (!NetUtil.isNetActive()) SoundPlayer.getInstance().showWifiError(App.get())
                    else SoundPlayer.getInstance().onPause(App.get())
                    playState.value = PlayError("")
                }
            }
            if (videoItemList != null && videoItemList.isNotEmpty()) {
                VideoOlCache.getInstance().saveListCache(repository.cacheKey, videoItemList)
            }
        }
    }

    /**
     * The index is read before any verification dialog opens, so a successful verification plays
     * that captured index. A failed or cancelled verification does nothing. Both paths reload the
     * list when it is empty and otherwise play without the file cache.
     */
    fun requestPlayback() {
        val index = currentIndex.value ?: 0
        if (!NetUtil.isNetActive()) {
            SoundPlayer.getInstance().showWifiError(App.get())
        } else if (NetUtil.isUseTraffic() && !TrafficVerifyUtil.isVerified()) {
            TrafficVerifyUtil.showVerify(9004, object : VerifyListener {
                override fun verifySuccessful() {
                    val items = videoList.value
                    if (items.isNullOrEmpty()) {
                        loadVideoList()
                    } else {
                        playByIndex(index, false)
                    }
                }

                override fun verifyFailure(isCancel: Boolean) {}
            })
        } else {
            val items = videoList.value
            if (items.isNullOrEmpty()) {
                loadVideoList()
            } else {
                playByIndex(index, false)
            }
        }
    }

    /**
     * Network and traffic checks are left to playByIndex, and useCache is false, so the address is
     * always fetched again.
     */
    fun replayCurrent() {
        val index = currentIndex.value ?: 0
        playByIndex(index, false)
    }

    /**
     * Both the item and its fetched info must be present. autoPlay is cleared before the download
     * starts, so repeated calls do not start it again.
     */
    fun autoPlayIfReady() {
        if (autoPlay) {
            val item = currentItem.value
            val infoBean = currentInfoLive.value
            if (item != null && infoBean != null) {
                autoPlay = false
                startDownload(item, infoBean)
            }
        }
    }

    /**
     * Clearing the info first means fetchVideoInfo gets null as the previous info and
     * autoPlayIfReady cannot pair the new item with the old info.
     */
    fun resetAndPlay(index: Int) {
        currentInfoLive.value = null
        playByIndex(index, true)
    }

    /**
     * 配置不同模式下的视频加载器
     */
    fun configureSource(source: Int) {
        // The loader captures albumId, cacheKey and playlistId at call time, so later changes to
        // them need another call. An unknown source falls back to a collect loader keyed by
        // albumId.
        sourceType = source
        when (source) {
            VideoSource.SOURCE_WEB -> repository = MaterialVideoLoader(albumId, cacheKey)
            VideoSource.SOURCE_COLLECT -> repository = CollectVideoRepository(BBHelper.getPackageName())
            VideoSource.SOURCE_OL_ALBUM, VideoSource.SOURCE_OL_ALL -> repository = OlVideoRepository(playlistId ?: "")
            else -> repository = CollectVideoRepository(albumId ?: "")
        }
    }

    /**
     * Skips the post only when both the delivered value and the pending value are already PLAYING.
     * For example, with the value still IDLE and PLAYING pending, it posts PLAYING again.
     */
    fun markPlaying() {
        if (!isPlayerPlaying() || pendingPlayerStatus != PlayerStatus.STATE_PLAYING) {
            pendingPlayerStatus = PlayerStatus.STATE_PLAYING
            playerStatus.postValue(PlayerStatus.STATE_PLAYING)
        }
    }

    /**
     * Mirrors markPlaying for IDLE.
     */
    fun markIdle() {
        if (!isPlayerIdle() || pendingPlayerStatus != PlayerStatus.STATE_IDLE) {
            pendingPlayerStatus = PlayerStatus.STATE_IDLE
            playerStatus.postValue(PlayerStatus.STATE_IDLE)
        }
    }

    /**
     * A null or empty list does nothing. An out-of-range index becomes 0: with 3 items, index 5 or
     * -1 plays item 0. The item's saved position is reset to 0 before playback starts.
     */
    fun playByIndex(index: Int, useCache: Boolean) {
        BBLogUtil.d("playByIndex index:$index useCache:$useCache")
        var newIndex = index
        val items = videoList.value
        if (items != null && items.isNotEmpty()) {
            if (newIndex < 0 || newIndex >= items.size) {
                newIndex = 0
            }
            playState.value = Ready()
            val item = items[newIndex]
            currentIndex.value = newIndex
            currentItem.value = item
            VideoOlCache.getInstance().saveLastPosition(repository.cacheKey, item.id, 0L)
            if (useCache) {
                //有缓存直接播，没缓存走获取播放地址流程
                val filePath = VideoOlCache.getInstance().getLocalFilePath(item)
                // A cached file that exists is played at once and no network check is made.
                if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                    log { "cache filePath:$filePath" }
                    currentUrl.value = filePath
                    VideoOlCache.getInstance().cacheFileItem(item)
                    return
                }
            }
            if (!NetUtil.isNetActive()) {
                //无网状态
                playState.value = PlayError("")
            } else if (NetUtil.isUseTraffic() && !TrafficVerifyUtil.isVerified()) {
                //需要验证流量状态
                playState.value = PlayError("")
                // PlayError is shown while the dialog is up, and a successful verification retries
                // with the clamped index.
                TrafficVerifyUtil.showVerify(9003, object : VerifyListener {
                    override fun verifySuccessful() {
                        playByIndex(newIndex, useCache)
                    }

                    override fun verifyFailure(isCancel: Boolean) {}
                })
            } else {
                //联网状态，获取当前视频的播放地址
                viewModelScope.launch {
                    // For the album source the list is treated as stale after 5 seconds in
                    // short-expiry mode or 30 minutes otherwise. For example, a list updated 31
                    // minutes ago is reloaded instead of fetched, and the index that plays then
                    // comes from dispatchVideoItems, not from newIndex.
                    if (sourceType == VideoSource.SOURCE_OL_ALBUM) {
                        //ott专辑列表才判断是否过期
                        val time = if (VideoConfig.isShortExpiry()) 5 * 1000 else 30 * 60 * 1000
                        if (System.currentTimeMillis() - OlVideoRepository.lastUpdateTime > time) {
                            //缓存过期，重新请求专辑视频列表
                            log { "ott专辑列表播放地址过期重新请求" }
                            loadVideoList()
                            return@launch
                        }
                    }
                    val infoBean = repository.fetchVideoInfo(item, currentInfoLive.value)
                    if (infoBean != null) {
                        // Re-arms autoPlayIfReady for this newly fetched info.
                        autoPlay = true
                        currentInfoLive.value= infoBean
                        currentUrl.value = infoBean.getUrl()
                        log { "getVideoInfo ${JsonUtil.toJson(infoBean)}" }
                    } else {
                        log { "getVideoInfo error" }
                        playState.value = PlayError("")
                    }
                }
            }
        }
    }

    /**
     * The download is skipped when the helper reports the address and key as already downloading
     * or downloaded.
     */
    private fun startDownload(item: VideoOlItemBean, infoBean: VideoOlInfoBean) {
        val downUrl = infoBean.getUrl()
        val key = VideoOlCache.getInstance().getCacheKey(item)
        val isDownloading = VideoDownloadHelper.isDownloadOrDownloaded(downUrl, key)
        if (!isDownloading) {
            DownloadManager.download(
                VideoDownloadHelper.createDownloadConfig(downUrl, key),
                object : DownloadListener() {
                    override fun onCompleted(
                        downloadTask: BaseDownloadTask,
                        downloadInfo: DownloadInfo
                    ) {
                        // The cache update and the list re-assignment go through HandlerUtil's
                        // handler rather than running on the listener's callback thread.
                        HandlerUtil.post {
                            VideoOlCache.getInstance().cacheFileItem(item)
                            // Re-assigning the same list notifies observers so they can redraw
                            // with the newly cached file.
                            videoList.value=videoList.value
                        }
                    }
                })
        }
    }

    /**
     * Plain Int constants grouped in an annotation class. Nothing shown applies the annotation, so
     * sourceType accepts any Int.
     */
    annotation class VideoSource {
        companion object {
            const val SOURCE_WEB: Int = 0
            const val SOURCE_COLLECT: Int = 1
            const val SOURCE_OL_ALBUM: Int = 2
            const val SOURCE_OL_ALL: Int = 3
        }
    }

    /**
     * Values posted to playerStatus by markPlaying and markIdle.
     */
    annotation class PlayerStatus {
        companion object {
            const val STATE_IDLE: Int = 0
            const val STATE_PLAYING: Int = 1
        }
    }
}
