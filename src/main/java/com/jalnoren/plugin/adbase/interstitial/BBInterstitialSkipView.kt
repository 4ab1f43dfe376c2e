/*
 * Skip button for interstitial ads. getSkipViewLayout builds a centred white-text TextView of 162
 * by 72 layout units with a rounded R.color.black40 background and keeps it in timeView.
 * handleCountdown writes the remaining seconds into that view, so 5 shows "5s"; it does nothing
 * until getSkipViewLayout has run. getLayoutParams pins the button to the top end corner of a
 * RelativeLayout, FrameLayout or LinearLayout parent.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Skip button of the inserts; [margin] is its distance from the top and end edges in layout units.
 */
class BBInterstitialSkipView(private val margin: Float = 90f) : IBaseSkipView {
    private var timeView: TextView? = null

    override fun getLayoutParams(group: ViewGroup?): ViewGroup.LayoutParams? {
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        // Any other parent type leaves layoutParams null, and null is returned.
        when (group) {
            is RelativeLayout -> {
                // -2 is WRAP_CONTENT for both width and height.
                layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }
            is FrameLayout -> {
                layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                    gravity = Gravity.END or Gravity.TOP
                }
            }
            is LinearLayout -> {
                layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
                    gravity = Gravity.END or Gravity.TOP
                }
            }
        }
        // Margins are in layout units: the view sits [margin] units from the top and from the end edge.
        layoutParams?.apply {
            leftMargin = 0
            // The default margin of 90 units is converted to pixels, then truncated to an Int.
            topMargin = LayoutUtil.getUnitSize(margin).toInt()
            rightMargin = LayoutUtil.getUnitSize(margin).toInt()
            bottomMargin = 0
        }
        return layoutParams
    }

    override fun getSkipViewLayout(context: Context): View {
        return TextView(context).apply {
            width = LayoutUtil.unit2Px(162f)
            height = LayoutUtil.unit2Px(72f)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            LayoutUtil.adapterTextSize(this, 36)
            ShapeBuilder.create().solid(R.color.black40).radius(36f)
                .build(this)
            timeView = this
        }
    }

    override fun handleCountdown(seconds: Int) {
        timeView?.text = "${seconds}s"
    }
}
