/*
 * Loading overlay that cycles three frame-animated characters under a dotted title. showLoading
 * makes it visible and calls playCharacterEnter, whose background pop ends by starting a one-shot
 * frame sequence. When that sequence reports it has stopped, playCharacterExit shrinks both views,
 * and its background end listener starts the next character's entry; this repeats until the layout
 * is hidden or detached. A separate self-posting Runnable rewrites the title every 700 ms,
 * independent of the character loop. animatorSet holds the current phase's set and is replaced on
 * each phase, while destroyed makes late callbacks return early.
 */
package com.jalnoren.widget.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.baseservice.R
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.frameanimation.AnimationsContainer
import com.jalnoren.utils.frameanimation.FramesSequenceAnimation
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class BBLoadingLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {

    companion object {
        const val TAG = "BBLoadingLayout_TAG"

        /**
         * Uses the same "TAG, msg" prefix as logDebug.
         */
        fun showLog(msg: String) {
            BBLogUtil.d("$TAG, $msg")
        }
    }

    /**
     * Holds one set at a time; each phase cancels and replaces it through resetAnimatorSet.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set to true once, in onDetachedFromWindow, and checked by both end listeners and
     * continueLoading; nothing in this class sets it back to false.
     */
    private var destroyed: Boolean = false
    private var loadingBgView: View
    private var loadingIv: ImageView
    private var loadingTitleTv: TextView
    /**
     * The one-shot sequence currently drawing into loadingIv; a new one replaces it on every
     * entry.
     */
    private var frameAnimation: FramesSequenceAnimation? = null

    private val loadingText = UIUtil.getString(R.string.base_service_loading)

    /**
     * Frame array resource ids, visited in order through getNextCharacterIndex.
     */
    private val characterList = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array
    )
    /**
     * Starts at -1 so the first getNextCharacterIndex call returns 0.
     */
    private var currentCharacterIndex: Int = -1
    private var dotText = ""
    /**
     * After updating the title it posts itself again, so it keeps running until removeCallbacks in
     * onDetachedFromWindow.
     */
    private val textUpdateTask = Runnable {
        updateLoadingText()
        scheduleTextUpdate()
    }

    init {
        val view = inflate(mContext, R.layout.bb_loading_layout, this)
        loadingBgView = view.findViewById(R.id.loadingBgView)
        loadingIv = view.findViewById(R.id.loadingIv)
        loadingTitleTv = view.findViewById(R.id.loadingTitleTv)
        //背景样式
        ShapeBuilder.create()
            .shape(1)
            .solid(R.color.loading_circle_bg)
            .build(loadingBgView)
        //Logo缩放
        loadingBgView.scaleX = 0f
        // Both views start at scale 0, so the first entry grows them from nothing.
        loadingBgView.scaleY = 0f
        loadingIv.scaleX = 0f
        loadingIv.scaleY = 0f

        // On a tablet the pivot is scaled by 0.8, e.g. pivotX = getUnitSize(350) * 0.8; on a phone
        // it is getUnitSize(350) unchanged, and pivotY follows the same rule with 513.
        loadingIv.pivotX = LayoutUtil.getUnitSize(350) * if (UIUtil.isTablet()) {
            0.8f
        } else {
            1f
        }
        loadingIv.pivotY = LayoutUtil.getUnitSize(513) * if (!UIUtil.isTablet()) {
            1f
        } else {
            0.8f
        }
        // The first update runs at once, so the title shows loadingText plus "." before the first
        // 700 ms tick.
        updateLoadingText()
        scheduleTextUpdate()
        //隐藏View
        visibility = View.GONE
    }

    private fun resetAnimatorSet() {
        // Listeners are removed after cancel so a replaced set's listeners are not carried into
        // the next phase.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = AnimatorSet()
    }

    /**
     * Loading - 副标题更新
     */

    private fun getDotText(): String {
        // Cycles "" -> "." -> ".." -> "..." -> "." so the title never shows more than three dots.
        if ("..." == dotText) {
            dotText = "."
        } else {
            dotText += "."
        }
        return dotText
    }

    private fun getNextCharacterIndex(): Int {
        // With three characters the sequence is 0, 1, 2, 0, 1, ...
        currentCharacterIndex++
        if (currentCharacterIndex >= characterList.size) {
            currentCharacterIndex = 0
        }
        return currentCharacterIndex
    }

    private fun scheduleTextUpdate() {
        loadingTitleTv.postDelayed(textUpdateTask, 700)
    }

    private fun updateLoadingText() {
        loadingTitleTv.text = loadingText + getDotText()
    }

    /**
     * 隐藏loading
     */
    fun hideLoading() {
        logDebug("hideLoading 1111")
        // Only GONE returns early; an INVISIBLE layout is still set to GONE and ends the timing
        // event.
        if (GONE == visibility) {
            return
        }
        visibility = GONE
        logDebug("hideLoading 2222")

        // The frame sequence is stopped and the set paused, not released; the exit listener's
        // visibility check keeps a new character from starting.
        frameAnimation?.stop()

        animatorSet?.pause()

        // The same event id string was passed to startEvent in showLoading, so each visible period
        // opens and closes one timing event.
        AnalysisManager.aiolos().endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
    }

    /**
     * 暂停loading动画（页面不可见时）
     */
    fun pauseLoading() {
        // Same stopping as hideLoading, but visibility and analytics events are left unchanged.
        frameAnimation?.stop()
        animatorSet?.pause()
    }

    /**
     * 继续loading动画：仍在显示时从下一个角色重新播放
     */
    fun continueLoading() {
        if (visibility == View.VISIBLE && !destroyed) {
            // Resumes by starting the next character's entry from scratch rather than resuming the
            // paused set.
            playCharacterEnter(characterList[getNextCharacterIndex()])
        }
    }

    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        // Ends the title loop that init started.
        loadingTitleTv.removeCallbacks(textUpdateTask)

        destroyed = true
        // resetAnimatorSet cancels the running set and drops its listeners before the field is
        // cleared.
        resetAnimatorSet()
        animatorSet?.cancel()
        animatorSet = null

        frameAnimation?.destroy()
        frameAnimation = null

        super.onDetachedFromWindow()
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        logDebug("showLoading 1111")
        // A repeated show is a no-op, so events are not recorded twice and no second enter/exit
        // chain starts.
        if (this.visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        logDebug("showLoading 2222")

        //loading状态事件
        AnalysisManager.aiolos().recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
        //loading时长 事件
        AnalysisManager.aiolos().startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")

        playCharacterEnter(characterList[getNextCharacterIndex()])
    }

    private fun playCharacterEnter(frameRes: Int) {
        // Timeline: the background grows 0 -> 1.1 in 250 ms, then the background settles to 1 (100
        // ms) while the icon grows 0 -> 1.1 (150 ms), then the icon settles to 1 in 150 ms, 550 ms
        // in all.
        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        ).setDuration(250)

        val bgAnim2 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
        ).setDuration(100)

        val iconAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
        ).setDuration(150)

        val iconAnim2 = ObjectAnimator.ofPropertyValuesHolder(loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
        ).setDuration(150)

        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                logDebug("characterEnter bgAnim1 onAnimationEnd111")
                // A detach during the pop stops the chain before a new frame sequence is built.
                if (destroyed) {
                    return
                }
                logDebug("characterEnter bgAnim1 onAnimationEnd222")
                // The sequence starts as soon as the background pop ends, while the icon is still
                // scaling in.
                val newAnimation = AnimationsContainer.createAnim(loadingIv, frameRes, 7)
                // The previous sequence is destroyed before its reference is overwritten.
                frameAnimation?.destroy()
                frameAnimation = newAnimation
                frameAnimation?.apply {
                    setAnimationListener(object : AnimationsContainer.OnAnimationListener {
                        override fun AnimationStopped() {
                            logDebug("AnimationStopped")
                            playCharacterExit()
                        }

                        override fun onAnimationRepeat() {
                            logDebug("onAnimationRepeat")
                        }

                        override fun onUpdate(resourceId: Int, bitmap: Bitmap?) {
                            logDebug("onUpdate")
                        }
                    })
                    // One-shot; its AnimationStopped callback is what calls playCharacterExit and
                    // keeps the loop going.
                    setOneshot(true)
                    start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })

        resetAnimatorSet()
        animatorSet?.apply {
            val set2 = AnimatorSet()
            set2.playTogether(bgAnim2, iconAnim1)
            // bgAnim1 runs first, then set2 plays its two animators together, then iconAnim2 runs.
            playSequentially(bgAnim1, set2, iconAnim2)
            start()
        }
    }

    internal fun playCharacterExit() {
        // Exit timeline: the icon shrinks 1 -> 0 over 250 ms inside animatorSet, and the
        // background shrinks 1 -> 0 over 150 ms starting 100 ms later, so both reach 0 at about
        // 250 ms.
        val bgAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingBgView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(150)

        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                logDebug("characterExit bgAnim1 onAnimationEnd111")
                // The chain stops once the layout is hidden or detached; showLoading starts it
                // again.
                if (destroyed || visibility != View.VISIBLE) {
                    return
                }
                playCharacterEnter(characterList[getNextCharacterIndex()])
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })

        val iconAnim1 = ObjectAnimator.ofPropertyValuesHolder(loadingIv,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        ).setDuration(250)

        resetAnimatorSet()
        animatorSet?.apply {
            play(iconAnim1)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    // bgAnim1 is started on its own, outside animatorSet, and its end listener
                    // decides whether the next character enters.
                    postDelayed({
                        bgAnim1.start()
                    }, 100)
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            start()
        }
    }

    /**
     * Every debug line is prefixed with TAG.
     */
    internal fun logDebug(msg: String?) {
        BBLogUtil.d("$TAG, $msg")
    }
}
