package com.jalnoren.utils

import android.media.MediaPlayer
import com.ralbetec.jalnoren.base.AppContext

/**
 * The one short sound the app's pages play from raw resources: it pauses while the app is in the
 * background, goes on in the foreground, and is freed on release.
 */
class AdLifecycleHelper private constructor() {

    private var player: MediaPlayer? = null
    private var pausedInBackground = false

    /** Plays raw resource soundId, stopping the one before. */
    fun playSound(soundId: Int) {
        release()
        player = MediaPlayer.create(AppContext.getContext(), soundId)?.apply {
            setOnCompletionListener { release() }
            start()
        }
    }

    fun onBackground() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
                pausedInBackground = true
            }
        }
    }

    fun onForeground() {
        if (pausedInBackground) {
            pausedInBackground = false
            player?.start()
        }
    }

    fun release() {
        pausedInBackground = false
        player?.release()
        player = null
    }

    companion object {
        private val INSTANCE = AdLifecycleHelper()

        @JvmStatic
        fun getInstance(): AdLifecycleHelper = INSTANCE
    }
}
