/*
 * A Scroller that runs every five-argument startScroll over a fixed 600 ms, ignoring the duration
 * the caller passes, and by default eases out along a quintic curve.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 *@describe 自定义Scroller滚动器
 */
class GoodsScroller(
    context: Context,
    interpolator: Interpolator = sInterpolator
) : Scroller(context, interpolator) {
    //ViewPager的滚动速度为600毫秒滚完一页
    private val mScrollDuration = 600   // 滚动速度

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration)
    }

    companion object {
        private val sInterpolator = Interpolator { t ->
            //减速缓出
            var t = t
            // Shifting t by one gives (t-1)^5+1, which is 0 at t=0 and 1 at t=1; for example,
            // t=0.5 gives 0.96875.
            t -= 1.0f
            t * t * t * t * t + 1.0f
        }
    }
}
