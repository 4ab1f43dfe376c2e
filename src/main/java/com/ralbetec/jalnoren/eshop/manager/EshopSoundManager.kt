/*
 * Plays short raw sound clips through one shared MediaPlayer held in a singleton. Both public play
 * calls go through playSound, which creates the player on first use and drops the request while a
 * clip is still playing. Otherwise it loads the raw resource and prepares it asynchronously, and
 * stopSound pauses current playback.
 */
package com.ralbetec.jalnoren.eshop.manager

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.ralbetec.jalnoren.eshop.R

object EshopSoundManager {
    private var mediaPlayer: MediaPlayer? = null

    fun playEnterPage(context: Context) {
        playSound(R.raw.eshop_enter_page, context)
    }
    
    fun playClick(context: Context){
        playSound(R.raw.click, context)
    }

    private fun playSound(id: Int, context: Context) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Playback starts here because prepareAsync returns before the clip is ready.
                mediaPlayer!!.setOnPreparedListener { mp -> mp.start() }
            }
            // A request that arrives mid-clip is ignored, not queued.
            if (mediaPlayer!!.isPlaying) {
                return
            }
            mediaPlayer!!.reset()
            val file = context.resources.openRawResourceFd(id)
            file?.use {
                mediaPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                mediaPlayer!!.prepareAsync()
            }
            
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopSound() {
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
    }
    
}
