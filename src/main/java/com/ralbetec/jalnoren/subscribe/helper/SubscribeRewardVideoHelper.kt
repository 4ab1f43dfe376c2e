package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo

/**
 * The reward video entry of the subscribe page, through the host's reward video: whether one is
 * ready, playing it, and hearing when one becomes ready.
 */
object SubscribeRewardVideoHelper {
    private var rewardVideo: ISubscribeRewardVideo? = null

    fun setRewardVideo(rewardVideo: ISubscribeRewardVideo) {
        this.rewardVideo = rewardVideo
    }

    fun isReady(): Boolean = rewardVideo?.isRewardLoad() ?: false

    /**
     * Drops the listeners registered so far (the "ready" one, and a result one of an earlier play),
     * so the video about to play reports to its own callback.
     */
    fun beforePlay() {
        rewardVideo?.onRewardDestroy()
    }

    /**
     * Plays the video; callback(true) when it was watched to its reward. Without a video nothing
     * plays and callback(false) is heard.
     */
    fun playRewardVideo(callback: (Boolean) -> Unit) {
        val video = rewardVideo
        if (video == null) {
            callback(false)
            return
        }
        video.onRewardResult(callback)
        if (!video.showRewordVideo()) {
            callback(false)
        }
    }

    /**
     * callback(true) once a video is ready to play.
     */
    fun setOnRewardCallback(callback: (Boolean) -> Unit) {
        rewardVideo?.onRewardLoaded(callback)
    }

    fun clear() {
        rewardVideo?.onRewardDestroy()
    }
}
