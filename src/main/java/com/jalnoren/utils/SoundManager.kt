package com.jalnoren.utils

import android.media.MediaPlayer
import java.io.IOException

/**
 * Sounds played from files (the subscribe page's downloaded sounds), each under its own id until
 * paused or destroyed.
 */
class SoundManager private constructor() {

    private val players = HashMap<Int, MediaPlayer>()
    private var nextId = 1

    /** Plays the sound file at path (looping when isLoop) and returns its id. */
    @Throws(IOException::class)
    fun playSound(path: String, isLoop: Boolean): Int {
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            player.isLooping = isLoop
            player.prepare()
            player.start()
        } catch (e: Exception) {
            player.release()
            throw e
        }
        val id = nextId++
        players[id] = player
        if (!isLoop) {
            player.setOnCompletionListener {
                it.release()
                players.remove(id)
            }
        }
        return id
    }

    fun pause(soundId: Int) {
        players[soundId]?.let { if (it.isPlaying) it.pause() }
    }

    fun destroy() {
        players.values.forEach { it.release() }
        players.clear()
    }

    companion object {
        private val INSTANCE = SoundManager()

        @JvmStatic
        fun getInstance(): SoundManager = INSTANCE
    }
}
