/*
 * Resolves a playable video address for a full-screen player and publishes it, with the play
 * state, current item and item info, through LiveData. prepareVideo must run before loadVideo. It
 * stores the VideoData and, by sourceType, either fills playUrl or pageUrl from videoUrl or
 * creates a loader as player. loadVideo then tries playUrl, then pageUrl, and otherwise asks
 * player for a list. It plays the first item via requestVideoInfo, and failures end as PlayError
 * on stateLive.
 */
package com.jalnoren.plugin.videool.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoren.app.App
import com.jalnoren.listeners.VerifyListener
import com.jalnoren.plugin.videool.ad.PlayState
import com.jalnoren.plugin.videool.ad.TrafficVerifyUtil
import com.jalnoren.plugin.videool.ad.VideoOlCache
import com.jalnoren.plugin.videool.bean.VideoOlInfoBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.sound.SoundPlayer
import com.jalnoren.plugin.videool.videolist.MaterialVideoLoader
import com.jalnoren.plugin.videool.videolist.VideoInfoLoader
import com.jalnoren.utils.NetUtil
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * 视频播放全屏模块的 ViewModel
 */
class VideoOlFullScreenViewModel : ViewModel() {

    /**
     * 视频数据源 bean 对象
     */
    lateinit var videoData: VideoData

    /**
     * 视频列表与视频信息的加载器
     */
    var player: VideoInfoLoader? = null

    /**
     * 直接播放地址，所有其他的逻辑都不处理
     */
    var playUrl = ""

    /**
     * 以 http 开头的原始视频地址
     */
    var pageUrl = ""

    /**
     * Set with value rather than postValue, so loadVideo and requestSkip must be called on the
     * main thread.
     */
    val urlLive = MutableLiveData<String>()// 视频地址更新
    val stateLive = MutableLiveData<PlayState>() // 播放状态更新
    var itemLive = MutableLiveData<VideoOlItemBean>() // 当前播放视频的 item 信息
    var infoLive = MutableLiveData<VideoOlInfoBean>() // 当前播放视频的 信息

    /**
     * 展示需要加载的视频，要显示真实的视频地址
     */
    fun loadVideo() {
        // playUrl is checked before the network, so a ready local address, such as an assets file,
        // plays offline.
        if (!TextUtils.isEmpty(playUrl)) {
            //已有可直接播放的地址，直接加载
            urlLive.value = playUrl
            return
        } else if (!NetUtil.isNetActive()) {
            //当前没有网络，无法正常播放
            stateLive.postValue(PlayState.PlayError(""))
            return
        } else {
            //第一阶段，准备加载数据
            stateLive.postValue(PlayState.Ready())
        }
        if (!TextUtils.isEmpty(pageUrl)) {
            //明确pageUrl的真实地址，直接加载
            if (TrafficVerifyUtil.needVerify()) {
                // Verification failure only posts an error; success publishes pageUrl with no
                // further checks.
                TrafficVerifyUtil.showVerify(9003, object : VerifyListener {
                    override fun verifyFailure(flag: Boolean) {
                        // 验证失败
                        stateLive.postValue(PlayState.PlayError(""))
                    }

                    override fun verifySuccessful() {
                        //验证成功，直接加载
                        urlLive.value = pageUrl
                    }
                })
            } else {
                urlLive.value = pageUrl
            }
            // Returning here keeps a known pageUrl from ever reaching the list loader.
            return
        }
        //准备开始加载
        viewModelScope.launch {
            // Only MATERIAL_MODE sets player, so in DEFAULT_MODE with no usable URL the coroutine
            // posts an error state and stops.
            val video = player ?: run {
                stateLive.postValue(PlayState.PlayError(""))
                return@launch
            }
            // loadVideoItems suspends inside the coroutine; its result may be null or empty, as
            // the cache check below allows.
            val list =
                video.loadVideoItems()
            video.dispatchVideoItems(list,
                // 列表分发后的回调
                { videos, _, _ ->
                    if (videos.isNotEmpty()) {
                        // Only the first item is played; the other two callback arguments are
                        // ignored.
                        requestVideoInfo(videos[0])
                    } else {
                        // Empty list: the sound depends on the network (wifi error offline, pause
                        // otherwise), and an error is posted in both cases.
                        if (!NetUtil.isNetActive()) {
                            //没有网络
                            SoundPlayer.getInstance().showWifiError(App.get())
                        } else {
                            SoundPlayer.getInstance().onPause(App.get())
                        }
                        stateLive.postValue(PlayState.PlayError(""))
                    }
                })
            // 缓存列表
            if (!list.isNullOrEmpty()) {
                // The list is cached under the loader's cacheKey only when it has items.
                VideoOlCache.getInstance().saveListCache(video.cacheKey, list)
            }

        }
    }


    /**
     * 获取一个真实的视频地址
     */
    private fun requestVideoInfo(itemBean: VideoOlItemBean) {
        // The item is published before verification, so observers see it even if verification then
        // fails.
        itemLive.value = itemBean
        if (TrafficVerifyUtil.needVerify()) {
            // 需要流量验证的时候
            TrafficVerifyUtil.showVerify(9003, object : VerifyListener {
                override fun verifyFailure(result: Boolean) {
                    stateLive.postValue(PlayState.PlayError(""))
                }

                override fun verifySuccessful() {
                    // The retry re-checks needVerify, so fetching starts only once verification is
                    // no longer needed.
                    requestVideoInfo(itemBean)
                }
            })
            return
        }
        // viewModelScope runs on the main dispatcher, which is why the direct value assignments
        // below are allowed.
        viewModelScope.launch {
            val video = player ?: return@launch
            // The previously fetched info, or null on the first call, is passed along with the
            // item.
            val info = video.fetchVideoInfo(itemBean, infoLive.value)
            if (info != null) {
                infoLive.value = info
                urlLive.value = info.url
            } else {
                stateLive.value = PlayState.PlayError("");
            }
        }

    }

    /**
     * 错误页上的跳过：以播放错误结束页面
     */
    fun requestSkip() {
        // The "skip" message is the only non-empty error message in this class, which separates a
        // user skip from real failures.
        stateLive.value = PlayState.PlayError("skip")
    }

    /**
     * Nothing is reset here, so addresses or a player set by an earlier call stay unless this call
     * overwrites them.
     */
    fun prepareVideo(video: VideoData) {
        videoData = video
        when (video.sourceType) {
            Mode.DEFAULT_MODE -> {
                val url = video.videoUrl
                // A null or empty url leaves both addresses empty.
                if (url?.let { !TextUtils.isEmpty(url) } == true) {
                    // Any address starting with http, https included, becomes pageUrl.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        pageUrl = url
                    } else if (url.startsWith("assets/")) {
                        //assets 下的本地文件，转换为 android_asset 地址
                        val filteredUrl = url.replaceFirst("assets/".toRegex(), "")
                        playUrl = "file:///android_asset/$filteredUrl"
                    } else {
                        // Any other string, such as a file path, is played as given.
                        playUrl = url
                    }
                }
            }

            Mode.MATERIAL_MODE -> {
                player = MaterialVideoLoader(video.sourceId, video.sourceExtra)
            }
        }

    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Mode {
        companion object {
            const val DEFAULT_MODE: Int = 0
            const val MATERIAL_MODE: Int = 1
        }
    }

    class VideoData : Serializable {
        var sourceType: Int = 0 // 数据源类型，0是默认
        var videoUrl: String? = null
        var title: String? = null
        var autoPlay: Boolean = false

        var coverUrl: String? = null
        /**
         * sourceId and sourceExtra are read only in MATERIAL_MODE, and videoUrl only in
         * DEFAULT_MODE.
         */
        var sourceId: String? = null
        var sourceExtra: String? = null
        var leftBtnPath: String? = null // 左按钮图片（退出）
        var rightBtnPath: String? = null // 右按钮图片（关闭）
        var removeBanner: Boolean = false // 是否去除Banner广告
    }
}
