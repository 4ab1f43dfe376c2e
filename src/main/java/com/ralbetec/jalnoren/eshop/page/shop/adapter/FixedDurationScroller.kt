/*
 * A Scroller whose startScroll runs for a fixed 600 ms, easing by default with a quintic ease-out
 * curve.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

internal class FixedDurationScroller(
    context: Context,
    interpolator: Interpolator = decelerateInterpolator
) : Scroller(
    context, interpolator
) {
    private  val duration = 600
    companion object {
        private val decelerateInterpolator = Interpolator { t -> easeOutQuint(t) }
        private fun easeOutQuint(t: Float): Float {
            // As t goes 0 to 1, x goes -1 to 0. So f(0)=0 and f(1)=1, and t=0.5 gives about 0.97,
            // which puts most of the travel early.
            val x = t - 1f
            return x * x * x * x * x + 1f
        }
    }

    // 忽略传入的时长，始终使用固定时长
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Whatever duration the caller passes is dropped.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
