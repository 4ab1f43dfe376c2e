/*
 * A single-line text view whose text scrolls as a marquee that never stops.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 跑马灯
 */
class BBMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AutoTextView(context, attrs) {
    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // A limit of -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
    }

    /**
     * Android only runs a marquee on a focused view, so returning true keeps the text scrolling
     * even when the view has no real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
