/*
 * Gives a layout a bordered card background: initAttrs reads the border_style XML attribute, and
 * applyStyle turns that value into a rounded GradientDrawable with a stroke, which setStyle can
 * reapply at runtime. The companion functions are shared with BorderLinearLayout.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.pc.core.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * <pre>
 *     desc  : 统一相对布局样式
 * </pre>
 */
class BorderRelativeLayout : AutoRelativeLayout {

    constructor(context: Context) : super(context) {
        initAttrs(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(this, attrs)
    }

    /** Switches the card between the dark (0) and the light (1) fill. */
    fun setStyle(style: Int) {
        applyStyle(this, style)
    }

    companion object {

        private const val BORDER_STYLE_DARK = 0
        private const val BORDER_STYLE_LIGHT = 1

        /**
         * With no attributes, or when border_style is absent, the style is 0, the dark fill.
         */
        fun initAttrs(view: View, attrs: AttributeSet?) {
            val context = view.context
            var borderStyle = BORDER_STYLE_DARK
            if (attrs != null) {
                val typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.BorderRelativeLayout)
                borderStyle =
                    typedArray.getInt(R.styleable.BorderRelativeLayout_border_style, 0)
                // A TypedArray must be recycled once read; the value is copied into borderStyle
                // first.
                typedArray.recycle()
            }
            applyStyle(view, borderStyle)
        }

        /** Background of a bordered card: light or dark fill, rounded, with the stroke colour. */
        fun applyStyle(view: View, borderStyle: Int) {
            val context = view.context
            // A new drawable is built on each call; only style 1 selects the light colour, and any
            // other value, such as 5, falls back to dark.
            val bgDrawable = GradientDrawable()
            // 暗色和亮色样式
            bgDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    if (borderStyle == BORDER_STYLE_LIGHT) R.color.pc_common_border_light_color else R.color.pc_common_border_dark_color
                )
            )
            // 边框线
            val strokeColor = ContextCompat.getColor(context, R.color.pc_common_border_stroke_color)
            bgDrawable.setStroke(
                LayoutUtil.unit2Px(2f),
                strokeColor
            )
            // 圆角大小
            bgDrawable.cornerRadius = LayoutUtil.getUnitSize(20).toFloat()

            // Replaces any background set in XML or earlier, since initAttrs runs at the end of
            // construction.
            view.background = bgDrawable
        }
    }
}
