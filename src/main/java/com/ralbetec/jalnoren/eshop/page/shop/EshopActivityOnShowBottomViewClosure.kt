/*
 * Makes the given BottomView visible when an animation starts; repeat, end and cancel events do
 * nothing.
 */
package com.ralbetec.jalnoren.eshop.page.shop

import android.animation.Animator
import android.view.View

import com.ralbetec.jalnoren.eshop.widget.BottomView

class EshopActivityOnShowBottomViewClosure(private val bottomView: BottomView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // Set on start, not on end, so the view is on screen for the whole animation.
        bottomView.visibility = View.VISIBLE
    }

}
