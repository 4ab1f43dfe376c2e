/*
 * A tab item view that fills itself with an inflated PcTabItemBinding, plays a click sound on each
 * press, shows or hides a red dot, and colors its title by selection state.
 */
package com.ralbetec.jalnoren.pc.main.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.ralbetec.jalnoren.pc.main.databinding.PcTabItemBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class CustomTabView(context: Context) : AutoRelativeLayout(context) {
    private val unselectedColor = Color.parseColor("#FF666666")
    private val selectedColor = Color.parseColor("#FF797C")
    /**
     * Inflated without a parent; init then adds the root with match-parent size.
     */
    private val binding = PcTabItemBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            BBSoundUtil.get().playClickSound()
        }
        // The sound plays on ACTION_DOWN, but super still gets the event, so clicks are handled as
        // in any view.
        return super.onTouchEvent(event)
    }

    fun setRedPointVisibility(isShow: Boolean) {
        binding.redPointView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setSelected(selected: Boolean) {
        // super runs first, so the view's selected state and the title color change together.
        super.setSelected(selected)
        binding.titleText.setTextColor(if (selected) selectedColor else unselectedColor)
    }

    fun setText(text: String) {
        binding.titleText.text = text
    }
}
