/*
 * Styles a text view as a button from two XML attributes: btn_style picks one of three looks and
 * auto_text_size decides whether a default size is applied. The constructor builds a
 * StateListDrawable from the normal, disabled and pressed backgrounds the helpers return, then
 * sets text colour and centring; the helpers return null where a style has no separate drawable
 * for that state.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.pc.core.R
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * <pre>
 *     desc  : 按钮样式,提供丰富的属性配置
 * </pre>
 */
class CommonButtonView : AutoTextView {

    /**
     * Every constructor ends in the three-argument one, which does all the styling, with
     * defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        var btnStyle = STYLE_CONFIRM
        var textSizeStyle = 0
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButtonView)
            btnStyle = typedArray.getInt(R.styleable.CommonButtonView_btn_style, STYLE_CONFIRM)
            // Any nonzero value here keeps the text size that came from XML or the theme; 0, also
            // the default, applies DEFAULT_TEXT_SIZE below.
            textSizeStyle = typedArray.getInt(R.styleable.CommonButtonView_auto_text_size, 0)
            typedArray.recycle()
        }

        // StateListDrawable uses the first entry whose states all match, in the order added; for a
        // pressed, enabled confirm button the first entry fails on not-pressed, the second on
        // not-enabled, and the pressed entry wins.
        val sld = StateListDrawable()
        // 其余状态
        val bgNormal = createNormalBackground(btnStyle)
        sld.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), bgNormal)
        // 不可用状态
        val bgDisabled = createDisabledBackground(btnStyle)
        if (bgDisabled != null) {
            sld.addState(intArrayOf(-android.R.attr.state_enabled), bgDisabled)
        }
        // 点击状态
        val bgPressed = createPressedBackground(btnStyle)
        if (bgPressed != null) {
            sld.addState(intArrayOf(android.R.attr.state_pressed), bgPressed)
        }
        // Assigning the state list replaces any background from XML.
        background = sld

        // 字体颜色
        setTextColor(createTextColor(btnStyle))
        if (textSizeStyle == 0) {
            setUnitTextSize(DEFAULT_TEXT_SIZE)
        }
        // 内容居中
        gravity = Gravity.CENTER
    }

    private fun createNormalBackground(btnStyle: Int): GradientDrawable {
        val gd = GradientDrawable()
        // An unknown style, such as 7, takes the else branch and looks like confirm here, but the
        // pressed and disabled helpers check STYLE_CONFIRM exactly and return null for it.
        when (btnStyle) {
            STYLE_TYPE_1 -> {
                gd.setStroke(
                    LayoutUtil.unit2Px(2f),
                    ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_stroke)
                )
                gd.setColor(ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_normal))
            }
            STYLE_CANCEL -> {
                val strokeColor = ContextCompat.getColor(context, R.color.pc_common_border_stroke_color)
                gd.setStroke(
                    LayoutUtil.unit2Px(2f),
                    strokeColor
                )
                gd.setColor(ContextCompat.getColor(context, R.color.pc_common_btn_cancel_bg_normal))
            }
            else -> gd.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.pc_common_btn_conform_bg_normal
                )
            )
        }
        // 圆角大小
        gd.cornerRadius = LayoutUtil.getUnitSize(20).toFloat()

        return gd
    }

    private fun createTextColor(btnStyle: Int): Int {
        var textColor: Int =
            ContextCompat.getColor(context, R.color.pc_common_btn_conform_text)
        when (btnStyle) {
            STYLE_CANCEL -> textColor =
                ContextCompat.getColor(context, R.color.pc_common_btn_cancel_text)
            // Type 1 text reuses its stroke colour, so label and outline match.
            STYLE_TYPE_1 -> textColor = ContextCompat.getColor(
                context,
                R.color.pc_common_btn_type_1_bg_stroke
            )
        }

        return textColor
    }

    private fun createPressedBackground(btnStyle: Int): GradientDrawable? {
        val gd: GradientDrawable?
        when (btnStyle) {
            STYLE_CONFIRM -> {
                gd = GradientDrawable()
                gd.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.pc_common_btn_conform_bg_pressed
                    )
                )
                // 圆角大小
                gd.cornerRadius = LayoutUtil.getUnitSize(20).toFloat()
            }
            // Same stroke and fill as the type 1 normal background, so pressing does not change
            // its look.
            STYLE_TYPE_1 -> {
                gd = GradientDrawable()
                gd.setStroke(
                    LayoutUtil.unit2Px(2f),
                    ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_stroke)
                )
                gd.setColor(ContextCompat.getColor(context, R.color.pc_common_btn_type_1_bg_normal))
                gd.cornerRadius = LayoutUtil.getUnitSize(20).toFloat()
            }
            else -> {
                gd = null
            }
        }

        return gd
    }

    private fun createDisabledBackground(btnStyle: Int): GradientDrawable? {
        // Only confirm buttons get a distinct disabled fill.
        if (btnStyle != STYLE_CONFIRM) {
            return null
        }
        val gd = GradientDrawable()
        gd.setColor(ContextCompat.getColor(context, R.color.pc_common_btn_conform_bg_unable))
        // 圆角大小
        gd.cornerRadius = LayoutUtil.getUnitSize(20).toFloat()
        return gd
    }

    companion object {
        // 样式

        private const val STYLE_CONFIRM = 0
        /**
         * XML btn_style values are compared against these numbers: 0 confirm, 1 cancel, 2 type 1.
         */
        private const val STYLE_CANCEL = 1
        private const val STYLE_TYPE_1 = 2
        // 默认字体大小
        private const val DEFAULT_TEXT_SIZE = 50f
    }
}
