/*
 * Shows a loading overlay that plays a continuous cycle for six characters in order. Each
 * character's background and figure scale in, then a frame animation plays. When it stops, both
 * scale out and the next character begins. showLoading starts the cycle, or shows a static default
 * image when the navigator callback reports pay enabled. A dot caption grows from one to three
 * dots every 700 ms. Detach cancels all of this, and attach restarts only the dots.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.utils.frameanimation.FrameAnimation
import com.ralbetec.jalnoren.eshop.utils.frameanimation.FrameAnimator
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import java.util.Random

class LoadingLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    AutoFrameLayout(context, attributeSet, defStyle) {

    companion object {
        const val TAG = "BBLoadingLayout_TAG"

        /**
         * Kept in the companion, so every instance shows the same default drawable, and a hide in
         * one instance changes it for all.
         */
        private var defaultIndex = 0
        private val defaultResIds = arrayListOf(
            R.drawable.qiqi_default,
            R.drawable.miaomiao_default,
            R.drawable.tutu_default,
            R.drawable.zhuangzhuang_default,
            R.drawable.pipi_default,
            R.drawable.xiaofu_default
        )

        /**
         * nextInt(6) yields 0 to 5, so any index is valid for defaultResIds.
         */
        fun randomizeDefaultIndex() {
            //随机数
            defaultIndex = Random().nextInt(defaultResIds.size)
        }

        fun getDefaultResId(): Int {
            return defaultResIds[defaultIndex]
        }
    }

    private val context: Context
    private val bgView: View
    private val loadingImage: ImageView
    private val dotTextView: TextView

    private val characterList = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array,
        R.array.zhuangzhuang_frame_array,
        R.array.pipi_frame_array,
        R.array.xiaofu_frame_array
    )
    /**
     * Starts at -1 so the first getNextCharacterIndex call returns 0, the first character.
     */
    private var characterIndex = -1
    private var dotText = ""
    /**
     * In showLoading, true selects the scale-in path, and a repeated call while visible returns
     * early only when it is true.
     */
    private var animateIn = false

    private var animatorSet: AnimatorSet? = null
    private var frameAnimation: FrameAnimator? = null
    /**
     * Set on detach and checked by playFrameAnimation, so a posted enter or a late animator
     * callback starts no frames after the view has left the window.
     */
    private var detached = false
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Held in one field so removeCallbacks can drop exactly this pending post on detach or attach.
     */
    private val dotRunnable = Runnable {
        updateDots()
    }

    init {
        this.context = getContext()
        val view = View.inflate(this.context, R.layout.layout_loading, this)
        bgView = view.findViewById(R.id.loadingBgView)
        loadingImage = view.findViewById(R.id.loadingIv)
        dotTextView = view.findViewById(R.id.loadingDotTv)

        // Sets the scale pivot to 350 by 513 auto-layout units, times 0.8 on large screens (for
        // example toPx(350)*0.8), so the figure grows from and shrinks to that point.
        loadingImage.pivotX = AutoLayoutUtil.toPx(350) *
                if (UIUtils.isLargeScreen(getContext())) 0.8f else 1f

        loadingImage.pivotY = AutoLayoutUtil.toPx(513) *
                if (UIUtils.isLargeScreen(getContext())) 0.8f else 1f

        // Starts the self-reposting dot cycle with "." before the view is attached.
        updateDots()
        visibility = GONE
    }


    /**
     * Advances and wraps: 5 becomes 6, which is not below the list size of 6, so it resets to 0.
     */
    private fun getNextCharacterIndex(): Int {
        if (++characterIndex >= characterList.size) {
            characterIndex = 0
        }
        return characterIndex
    }


    /**
     * Listeners are removed before cancel, because cancel also reports end to listeners, and the
     * exit listener would then start an extra enter. A fresh set is always left in animatorSet,
     * even after detach set it to null.
     */
    private fun cancelAnimators() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
    }

    private fun playEnterAnimation(resId: Int) {
        // 加载框背景
        //scale [0~1]
        val bgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0F, 1F)
        val bgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0F, 1F)
        val bgAni = ObjectAnimator.ofPropertyValuesHolder(bgView, bgScaleXHolder, bgScaleYHolder)
            .setDuration(350)
        bgAni.interpolator = OvershootInterpolator(1.1F)

        // 加载小人
        val imgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0F, 1F)
        val imgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0F, 1F)
        val imgAni = ObjectAnimator.ofPropertyValuesHolder(loadingImage, imgScaleXHolder, imgScaleYHolder)
            .setDuration(300)
        imgAni.interpolator = OvershootInterpolator(1.1F)

        // Must come before the set is configured, because it swaps in a new empty AnimatorSet.
        cancelAnimators()

        animatorSet?.playSequentially(bgAni, imgAni)
        animatorSet?.addListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // Frames start together with the scale-in, not after it, so the figure animates while
            // it grows.
            override fun onAnimationStart(animation: Animator?) {
                playFrameAnimation(resId)
            }
        })

        animatorSet?.start()
    }

    /**
     * Shrinks the figure for 250 ms, then the background after a 100 ms delay for 150 ms. In total
     * this takes 500 ms before the next enter.
     */
    private fun playExitAnimation() {
        // 加载框背景
        //scale [1~0]
        val bgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1F, 0F)
        val bgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1F, 0F)
        val bgAni = ObjectAnimator.ofPropertyValuesHolder(bgView, bgScaleXHolder, bgScaleYHolder)
            .setDuration(150)
        bgAni.startDelay = 100


        // 加载小人
        val imgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1F, 0F)
        val imgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1F, 0F)
        val imgAni = ObjectAnimator.ofPropertyValuesHolder(loadingImage, imgScaleXHolder, imgScaleYHolder)
            .setDuration(250)


        cancelAnimators()
        animatorSet?.playSequentially(imgAni, bgAni)

        animatorSet?.addListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Closes the loop: every completed exit starts the next character's enter, which again
            // ends in an exit via onStop.
            override fun onAnimationEnd(animation: Animator?) {
                val resId = characterList[getNextCharacterIndex()]
                playEnterAnimation(resId)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })


        animatorSet?.start()
    }


    /**
     * Releases the previous FrameAnimator before storing the new one, so only one holds
     * loadingImage. The 8 is passed through unchanged.
     */
    private fun playFrameAnimation(resId: Int) {
        if (detached) return
        val nextFrameAnimation = FrameAnimation.create(loadingImage, resId, 8)

        frameAnimation?.release()
        frameAnimation = nextFrameAnimation

        frameAnimation?.setAnimationListener(object : FrameAnimation.FrameListener{
            override fun onFrame(resourceId: Int, bitmap: Bitmap?) {

            }

            // A stopped frame sequence hands control to the exit animation. hideLoading calls
            // stop, so that path also reaches this callback.
            override fun onStop() {
                playExitAnimation()
            }

            override fun onLoop() {
            }
        })

        frameAnimation?.setLooping(false)
        frameAnimation?.start()
    }

    /**
     * Cycles ".", "..", "...", then back to ".", reposting itself every 700 ms until its callbacks
     * are removed.
     */
    private fun updateDots() {
        dotText = if ("..." == dotText) {
            "."
        } else {
            "$dotText."
        }
        dotTextView.text = dotText
        dotTextView.postDelayed(dotRunnable, 700)
    }

    /**
     * Does nothing when already gone. Otherwise it stops the frames, pauses the set, and picks a
     * new random default for the next static showing.
     */
    fun hideLoading() {
        if (visibility == View.GONE) {
            return
        }

        visibility = View.GONE
        frameAnimation?.stop()
        animatorSet?.pause()

        randomizeDefaultIndex()
    }

    /**
     * Stops the dot posts and marks detached first, then drops the listeners before cancelling, so
     * no callback restarts the cycle.
     */
    override fun onDetachedFromWindow() {
        dotTextView.removeCallbacks(dotRunnable)
        detached = true
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        frameAnimation?.release()
        frameAnimation = null
        super.onDetachedFromWindow()
    }

    /**
     * Removes any pending dot post before reposting, so attaching twice never runs two dot loops.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        dotTextView.removeCallbacks(dotRunnable)
        dotTextView.postDelayed(dotRunnable, 700)
    }

    /**
     * Without animateIn, a repeated call while visible runs again and advances to the next
     * character.
     */
    fun showLoading() {
        if (visibility == View.VISIBLE && animateIn) {
            return
        }
        visibility = View.VISIBLE

        // With pay enabled, only the current static default drawable is shown, and no animation
        // starts.
        val customerService = EshopNavigator.getCallback()
        if (null != customerService && customerService.isPayEnabled()) {
            loadingImage.setImageResource(getDefaultResId())
        } else {
            if (animateIn) {
                bgView.scaleX = 0f
                bgView.scaleY = 0f
                loadingImage.scaleX = 0f
                loadingImage.scaleY = 0f
                // Scales are zeroed first so nothing flashes at full size. The enter is posted to
                // run after the visibility change.
                post { playEnterAnimation(characterList[getNextCharacterIndex()]) }
            } else {
                bgView.scaleX = 1f
                bgView.scaleY = 1f
                loadingImage.scaleX = 1f
                loadingImage.scaleY = 1f
                // Shows a fixed still image at full scale, then frames start directly without the
                // scale-in.
                loadingImage.setImageResource(R.drawable.qiqi_default)
                playFrameAnimation(characterList[getNextCharacterIndex()])
            }
        }

    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up a view once and caches it. A missing id is not cached, so it is searched again on
     * every call.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
