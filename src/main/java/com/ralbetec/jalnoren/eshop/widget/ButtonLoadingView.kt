/*
 * A loading indicator in which two dots slide toward each other and back in an endless loop. The
 * animation runs only while the view is attached and shown: visibility changes and window
 * attachment start it, and hiding or detaching cancels it. findCachedView stores child lookups in
 * viewCache until clearCache is called.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class ButtonLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AutoRelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var leftDot: View
    private lateinit var rightDot: View

    private var animatorSet: AnimatorSet? = null

    val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(context, R.layout.layout_button_loading, this)
        leftDot = findViewById(R.id.dot_left)
        rightDot = findViewById(R.id.dot_right)
    }
    fun clearCache() {
        viewCache.clear()
    }
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Because isShown checks the ancestors too, a visible view under a hidden parent stays
        // stopped.
        if (visibility == View.VISIBLE && isShown) {
            this.startAnimation()
        } else {
            this.stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShown) {
            this.startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super lets the infinite animators end as the view leaves the window.
        this.stopAnimation()
        super.onDetachedFromWindow()
    }

    fun stopAnimation() {
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet = null
        }
    }
    /**
     * Only successful lookups are cached, so an id that is not found is searched again on every
     * call.
     */
    fun findCachedView(id: Int): View? {

        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }

    }
    @SuppressLint("Recycle")
    fun startAnimation() {
        // Cancels any running set so that two sets never animate the same dots.
        if (animatorSet != null) {
            animatorSet?.cancel()
            animatorSet = null
        }
        // The left dot moves right by the scaled 125 units while the right dot moves left by the
        // same amount. Each leg takes 1500 ms and REVERSE plays it back, so one full cycle is 3
        // seconds.
        val objectAnimator = ObjectAnimator.ofFloat(leftDot, "translationX", *floatArrayOf(0f, AutoLayoutUtil.scale(125).toFloat()))
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = 1500L
        // INFINITE repeats until stopAnimation cancels the set.
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.repeatMode = ObjectAnimator.REVERSE

        val objectAnimator2 = ObjectAnimator.ofFloat(rightDot, "translationX", *floatArrayOf(0f, -AutoLayoutUtil.scale(125).toFloat()))
        objectAnimator2.interpolator = LinearInterpolator()
        objectAnimator2.duration = 1500L
        objectAnimator2.repeatCount = ObjectAnimator.INFINITE
        objectAnimator2.repeatMode = ObjectAnimator.REVERSE

        animatorSet = AnimatorSet()
        animatorSet?.playTogether(objectAnimator, objectAnimator2)
        animatorSet?.start()
    }


}
