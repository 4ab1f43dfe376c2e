package com.ralbetec.jalnoren.autolayout.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * Auto-scaled text view whose text can be painted with a top-to-bottom two-colour gradient.
 */
class AutoRoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AutoTextView(context, attrs) {

    fun setGradient(startColor: Int, endColor: Int) {
        paint.shader = LinearGradient(0f, 0f, 0f, textSize, startColor, endColor, Shader.TileMode.CLAMP)
        invalidate()
    }
}
