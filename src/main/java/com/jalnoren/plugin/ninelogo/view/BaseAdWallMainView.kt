/*
 * Base for ad-wall views. Building it creates the presenter and requests ads at once. The
 * presenter's callback posts the list with a 10 ms delay to onAdsReady, which subclasses implement
 * to build their UI. Separately, a looping background sound runs while the window is visible and
 * stops when it becomes GONE, and a one-shot hit sound is shared through the companion.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.view.View
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.ninelogo.callback.AdCallback
import com.jalnoren.plugin.ninelogo.callback.AdWallPresenterImpl
import com.jalnoren.utils.MediaPlayerUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout

abstract class BaseAdWallMainView(
    context: Context,
    val onExit: Runnable,
) : AutoLinearLayout(context) {
    /**
     * This property initializer runs before the init block, so the presenter exists when
     * requestAds is called. requestAds calls accept during this constructor, and onAdsReady is
     * reached only through postTaskDelay, not directly.
     */
    protected val presenter: AdCallback = AdWallPresenterImpl(object : AdDataListener {
        override fun accept(list: List<ADMediaBean>) {
            // 延迟 10ms 后交给子类创建界面
            HandlerUtil.postTaskDelay({
                onAdsReady(list)
            }, 10L)
        }
    })


    /**
     * Stays -1 until startBoxSound succeeds; stopBoxSound passes whatever value is held.
     */
    private var soundId = -1

    init {
        // 请求广告数据
        presenter.requestAds()
    }

    private fun startBoxSound() {
        try {
            // Other sounds are stopped first, so the looping background starts alone.
            MediaPlayerUtil.getInstance().stopAllSound()
            soundId = MediaPlayerUtil.getInstance().playSound(SOUND_BOX_BG, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopBoxSound() {
        try {
            MediaPlayerUtil.getInstance().stopSound(soundId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // INVISIBLE matches neither branch, so the background sound keeps playing in that state.
        when (visibility) {
            View.VISIBLE -> {
                startBoxSound()
            }
            View.GONE -> {
                stopBoxSound()
            }
        }
    }

    abstract fun onAdsReady(list: List<ADMediaBean>)

    companion object {
        private const val SOUND_HIT = "sound/hit.ogg"
        private const val SOUND_BOX_BG = "sound/boxbg.ogg"

        @JvmStatic
        fun playHitSound() {
            try {
                MediaPlayerUtil.getInstance().playSound(SOUND_HIT, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
