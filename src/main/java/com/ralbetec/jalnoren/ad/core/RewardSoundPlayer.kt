/*
 * Shows the reward failure toast and plays sound effects through one lazily created MediaPlayer.
 * The player is reset and prepared asynchronously, then starts once preparation completes.
 * Playback is skipped for some languages or while a sound is already playing. The no-network,
 * no-wifi and skipped hooks have empty bodies.
 */
package com.ralbetec.jalnoren.ad.core

import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.admanager.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * 激励中心广告调用的音效播放器
 *
 */
object RewardSoundPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * 无网络时调用，当前为空实现
     */
    fun onNoNetwork() {

    }

    /**
     * 无wifi时调用，当前为空实现
     */
    fun onNoWifi() {
    }

    /**
     * 奖励跳过
     */
    fun onRewardSkipped() {
    }

    /**
     * 播放奖励失败Toast
     */
    fun showRewardFailureToast() {
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }

    /**
     * 播放音效
     */
    private fun playRawResource(rawResId: Int) {
        //部分语言不播放音效
        if (!isSoundSupportedLanguage()) {
            return
        }
        try {
            // The player is created once, and the prepared listener set here starts playback, so
            // prepareAsync below needs no explicit start call.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.setOnPreparedListener { startOnPrepared(it) }
            }

            // A sound that is already playing is left to finish, and the new request is dropped
            // rather than queued.
            if (mediaPlayer!!.isPlaying) {
                return
            }
            // reset returns the player to its idle state so that setDataSource can be called again
            // after an earlier play.
            mediaPlayer!!.reset()
            val descriptor = App.get().resources.openRawResourceFd(rawResId) ?: return
            mediaPlayer!!.setDataSource(
                descriptor.fileDescriptor,
                descriptor.startOffset,
                descriptor.length
            )
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            // Errors during setup or preparation are printed and swallowed, and no sound plays.
            e.printStackTrace()
        }
    }

    /**
     * 音效是否支持语言
     */
    private fun isSoundSupportedLanguage(): Boolean {
        return when (UIUtil.getLanguage()) {
            "pl",//波兰语
            "de",//德语
            "it",//意大利语
            "ms",//马来语
            "tr",//土耳其语
            -> false

            else -> true //默认可以支持
        }
    }

    private fun startOnPrepared(mp: MediaPlayer) {
        mp.start()

    }

    /**
     * 暂停音效
     */
    fun pausePlayback() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }
}
