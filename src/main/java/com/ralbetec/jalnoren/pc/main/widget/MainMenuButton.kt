/*
 * A navigation button for one BaseMenuUnit, built on BaseRadioButton. init fills the icon, the
 * message badge, the title and an optional custom view from the unit, then hooks the inner radio
 * button's touches for a click sound. The badge can be shown with a one-second scale pulse or
 * hidden, and fitNotchScreen shifts the content by a left inset.
 */
package com.ralbetec.jalnoren.pc.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.main.databinding.PcMainMenuButtonBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 导航按钮item
 */
class MainMenuButton(context: Context, val menuUnit: BaseMenuUnit) : BaseRadioButton(context) {
    var checkable = true
    /**
     * Inflated straight into this view, so this layout's radioButton is the one BaseRadioButton
     * looks up by id.
     */
    private var binding = PcMainMenuButtonBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        clipChildren = false
        clipToPadding = false

        binding.iconImage.setBackgroundResource(menuUnit.iconResID)
        binding.messageImage.setBackgroundResource(menuUnit.messageResId)
        binding.titleText.setText(menuUnit.titleResID)
        menuUnit.createMainTabCustomView()?.also {
            binding.customViewRoot.addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The touch hook is on the inner radio button, which is the view that receives the
        // presses.
        binding.radioButton.setOnTouchListener { v, event -> playClickOnTouchUp(v, event) }
    }

    fun showNewMessageTip() {
        binding.messageImage.visibility = View.VISIBLE
        // Posted so the badge has been laid out and has a height before the animation sets pivotY
        // from it.
        binding.messageImage.post {
            startScaleAnimation()
        }
    }

    fun hideNewMessageTip() {
        binding.messageImage.clearAnimation()
        binding.messageImage.visibility = View.GONE
    }

    private fun startScaleAnimation() {
        // Scale goes 1.0 → 0.5 → 1.3 → 1.0 over 1000 ms. That is three equal segments of about 333
        // ms each.
        val animator = ValueAnimator.ofFloat(1.0f, 0.5f, 1.3f, 1.0f)
        animator.addUpdateListener { animation -> onScaleAnimationUpdate(animation) }
        animator.duration = 1000
        animator.start()
    }

    private fun onScaleAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The pivot is the badge's bottom-left corner, so it shrinks and grows toward that corner.
        binding.messageImage.pivotX = 0f
        binding.messageImage.pivotY = binding.messageImage.height * 1.0f
        binding.messageImage.scaleX = value
        binding.messageImage.scaleY = value
    }

    private fun playClickOnTouchUp(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            BBSoundUtil.get().playClickSound()
        }
        // Returning false lets the radio button still handle the touch and check itself. The sound
        // plays on release.
        return false
    }

    fun fitNotchScreen(left: Int) {
        // The same left inset pads both the content and the custom view, so they stay aligned.
        binding.contentLayout.setPadding(left, 0, 0, 0)
        binding.customViewRoot.setPadding(left, 0, 0, 0)
    }
}
