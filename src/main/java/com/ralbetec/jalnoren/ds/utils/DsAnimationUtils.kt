/*
 * Gives views a press effect. addScaleTouch installs a listener that shrinks the view on press and
 * brings it back to full size on release or cancel.
 */
package com.ralbetec.jalnoren.ds.utils

import android.view.MotionEvent
import android.view.View

object DsAnimationUtils {
    private var scaleValue = 0.9f
    private var scaleDuration = 100L
    /**
     * 带缩放动画效果的点击
     * @param view 点击效果的目标view
     */
    fun addScaleTouch(view: View) {
        view.setOnTouchListener(OnScaleTouchListener())
    }

    class OnScaleTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // If either the scale or the duration is zero, the effect is off.
            if (scaleValue == 0.0f || scaleDuration == 0L) {
                return false
            }
            when (motionEvent.action) {
                // Each direction takes half of scaleDuration, so 100 ms gives 50 ms down and 50 ms
                // back.
                MotionEvent.ACTION_DOWN -> view.animate().scaleX(scaleValue)
                    .scaleY(scaleValue).setDuration(scaleDuration / 2).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(
                    1f
                )
                    .setDuration(scaleDuration / 2).start()
            }
            // Returning false lets the view's own click handling still get the event.
            return false
        }
    }
}
