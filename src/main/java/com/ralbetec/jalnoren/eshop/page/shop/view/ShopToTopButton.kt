/*
 * Slides a "to top" box horizontally between a far hidden offset and a near visible one. The box
 * starts at the far offset. slideIn and slideOut each start a 300 ms translationX animation from
 * wherever the box currently is.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.util.AutoLayoutUtil

class ShopToTopButton(context: Context, attributeSet: AttributeSet?)
    : RelativeLayout(context, attributeSet) {


    private val nearOffset = AutoLayoutUtil.toPx(110).toFloat()
    private val farOffset = AutoLayoutUtil.toPx(400).toFloat()

    var animator: ObjectAnimator? = null
    val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.layout_to_top, this)
        (findCachedViewById(R.id.box) as AutoRoundShadowView).translationX = farOffset
    }

    private fun animateBoxTo(moveX: Float) {
        // Exact equality only holds at rest, so a call made mid-slide still animates.
        if ((findCachedViewById(R.id.box) as AutoRoundShadowView).translationX == moveX) {
            return
        }

        // Cancels a running slide so two animators never drive translationX at once, and a
        // reversed slide continues from its current position.
        animator?.cancel()
        val ani = ObjectAnimator.ofFloat(findCachedViewById(R.id.box) as AutoRoundShadowView,
            "translationX", (findCachedViewById(R.id.box) as AutoRoundShadowView).translationX, moveX)

        ani.duration = 300
        ani.start()
        animator = ani
    }


    fun slideIn() {
        animateBoxTo(nearOffset)
    }

    fun slideOut() {
        animateBoxTo(farOffset)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
