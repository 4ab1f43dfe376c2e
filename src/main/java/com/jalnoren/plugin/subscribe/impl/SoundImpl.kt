/*
 * Adapts the subscription library's sound requests to the app's sound helpers. Numbered sounds go
 * through AdLifecycleHelper. Named sounds, pausing and teardown go through SoundManager, and the
 * no-network prompt goes through UnlockUtil.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.utils.AdLifecycleHelper
import com.jalnoren.utils.SoundManager
import com.jalnoren.utils.UnlockUtil
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import java.io.IOException

class SoundImpl : ISubscribeSound {

    override fun playSound(soundId: Int, isLoop: Boolean): Int {
        AdLifecycleHelper.getInstance().playSound(soundId)
        return soundId
    }

    override fun playSound(soundName: String, isLoop: Boolean): Int? {
        // An IOException from SoundManager is rethrown wrapped in an unchecked RuntimeException,
        // so the caller gets an exception, not null.
        return try {
            SoundManager.getInstance().playSound(soundName, isLoop)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun onPauseSound(soundId: Int) {
        SoundManager.getInstance().pause(soundId)
    }

    override fun onDestroySound() {
        SoundManager.getInstance().destroy()
    }

    override fun playNoNet() {
        UnlockUtil.showNoNetDialog()
    }
}
