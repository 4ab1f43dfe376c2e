package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * The frame around a banner: its drawable stretched over the whole view (a nine-patch keeps its
 * corners).
 */
class NinePatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun setStretchImg(drawable: Drawable) {
        background = drawable
    }
}
