/*
 * Plays short sound effects from raw resources through one shared MediaPlayer. The player is
 * created lazily, prepared asynchronously and started from its prepared listener. A request made
 * while a sound is still playing is dropped.
 */
package com.ralbetec.jalnoren.eshop.manager

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.ralbetec.jalnoren.eshop.R

/**
 * 音效播放管理类
 */
object SoundEffectPlayer {

    private var mediaPlayer: MediaPlayer? = null


    /**
     * Errors from creating, resetting or loading the player are printed and swallowed, so a sound
     * that fails never reaches the caller.
     */
    private fun playRawResource(id: Int,context: Context) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().apply {
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                    setOnPreparedListener { startPlayback(it) }
                }
            }
            if (mediaPlayer?.isPlaying == true) {  //避免连续点击生成多个音效
                return
            }
            // Returns the player to its idle state, so a new data source can be set after an
            // earlier sound.
            mediaPlayer?.reset()
            // Playback begins only once preparation finishes, through the listener set at
            // creation. use closes the descriptor after these calls.
            context.resources.openRawResourceFd(id)?.use { afd ->
            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                mediaPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPlayback(mp: MediaPlayer) {
       mp.start()
    }

    /**
     * Does nothing when no sound is playing or the player was never created.
     */
    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            it.pause()
        }
    }

    fun playEnterPageSound(context: Context) {
        playRawResource(R.raw.eshop_enter_page,context)
    }

    fun playClickSound(context: Context) {
        playRawResource(R.raw.click,context)
    }
}
