package com.ralbetec.jalnoren.utils

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.eshop.manager.SoundEffectPlayer

/**
 * The app's short UI sounds; the click is the one the shop plays (SoundEffectPlayer).
 */
class BBSoundUtil private constructor() {

    fun playClickSound() {
        SoundEffectPlayer.playClickSound(BBHelper.getAppContext())
    }

    companion object {
        private val instance = BBSoundUtil()

        @JvmStatic
        fun get(): BBSoundUtil = instance
    }
}
