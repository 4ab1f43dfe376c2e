package com.ralbetec.jalnoren.subscribe.api

/**
 * The host's sounds for the subscribe page: by resource id or by file name; ids it returns stop
 * them again.
 */
interface ISubscribeSound {
    fun playSound(soundId: Int, isLoop: Boolean): Int?

    fun playSound(soundName: String, isLoop: Boolean): Int?

    fun onPauseSound(soundId: Int)

    fun onDestroySound()

    /**
     * Tells the user there is no network.
     */
    fun playNoNet()
}
