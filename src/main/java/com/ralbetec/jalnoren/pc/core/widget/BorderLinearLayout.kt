/*
 * Linear-layout counterpart of BorderRelativeLayout: every constructor hands itself to
 * BorderRelativeLayout.initAttrs, so it reads the same border_style attribute and gets the same
 * rounded, stroked card background.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.util.AttributeSet
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * <pre>
 *     desc  : 统一线性布局样式
 * </pre>
 */
class BorderLinearLayout : AutoLinearLayout {

    constructor(context: Context) : super(context) {
        BorderRelativeLayout.initAttrs(this, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        BorderRelativeLayout.initAttrs(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        BorderRelativeLayout.initAttrs(this, attrs)
    }
}
