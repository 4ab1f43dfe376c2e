/*
 * Plays short prompt sounds from raw resources through one lazily created MediaPlayer that every
 * call shares, and shows the reward-failure toast. playSound() resets that player, loads the
 * resource and prepares it asynchronously, and playback starts in the prepared listener.
 * stopSound() only pauses the player, so the next playSound() reuses it after a reset.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * Describe:提示音播放管理类
 * 播放音效提示
 */
object PlaySoundManager {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * 播放指定资源音乐
     */
    private fun playSound(resId: Int) {
        // 马来语不播放提示音
        if (!isSupportLang()) {
            return
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    // Playback starts only when the asynchronous preparation from prepareAsync
                    // below has finished.
                    setOnPreparedListener { this.start() }
                }
            }

            mediaPlayer?.apply {
                // A request made while a sound is still playing is dropped, not queued.
                if (isPlaying) {
                    return
                }
                reset()
                // A null descriptor returns from playSound after reset and leaves the player idle;
                // the descriptor is closed once the data source is set.
                val afd = App.get().resources.openRawResourceFd(resId) ?: return
                try {
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                } finally {
                    afd.close()
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isSupportLang(): Boolean {
        val lang = UIUtil.getLanguage()
        // Only the language code "ms" turns the sounds off; every other code allows them.
        return lang != "ms"
    }

    /**
     * Describe: 播放无网络提示音
     */
    fun playNoNetSound() {
        playSound(R.raw.nonet)
    }


    /**
     * Describe: 播放非Wi-Fi提示音
     */
    fun playNoWifiSound() {
        playSound(R.raw.not_wifi)
    }

    /**
     * 展示广告奖励失败的文案提示
     */
    fun showADAwardFailedToast() {
        val message = App.get().getString(R.string.reward_failure)
        ToastUtil.showToastShort(message)
    }

    /**
     * 停止播放
     */
    fun stopSound() {
        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }
}
