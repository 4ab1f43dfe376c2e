/*
 * Makes the bottom view visible as soon as its animation starts, so a view hidden before an
 * entrance animation appears when the animation begins; the other callbacks do nothing.
 */
package com.ralbetec.jalnoren.eshop.page.shop

import android.animation.Animator
import android.view.View
import com.ralbetec.jalnoren.eshop.widget.BottomView

class BottomViewAnimatorListener(private val bottomView: BottomView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        bottomView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
