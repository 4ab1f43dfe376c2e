package com.ralbetec.jalnoren.subscribe.api

/**
 * The host's reward video, which can earn a free period on the subscribe page.
 */
interface ISubscribeRewardVideo {
    fun isRewardLoad(): Boolean

    fun showRewordVideo(): Boolean

    /**
     * result(true) when the video was watched to its reward.
     */
    fun onRewardResult(result: (Boolean) -> Unit)

    /**
     * result(true) once a video is ready to play.
     */
    fun onRewardLoaded(result: (Boolean) -> Unit)

    fun onRewardDestroy()
}
