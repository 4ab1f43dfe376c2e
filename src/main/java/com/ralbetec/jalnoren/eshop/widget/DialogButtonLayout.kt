/*
 * Hosts a DialogButtonView stretched to fill the layout and paints that view's drop shadow onto
 * the layout's canvas before anything else. As a result, the shadow sits beneath the button face
 * and the children. viewCache speeds up repeated child lookups.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class DialogButtonLayout : AutoRelativeLayout {
    private val buttonView: DialogButtonView
    val viewCache = mutableMapOf<Int, View>()
    constructor(context: Context) : this(context, null)
    fun clearCache() {
        viewCache.clear()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        buttonView = DialogButtonView(getContext())

        // Without this, a layout group skips draw, and the shadow would never be painted.
        setWillNotDraw(false)
        clipToPadding = false
        clipChildren = false

        // Minus one is MATCH_PARENT for both dimensions.
        addView(buttonView, RelativeLayout.LayoutParams(-1, -1))
    }

    override fun draw(canvas: Canvas) {
        // Drawn before super.draw so that the button and children cover it.
        buttonView.drawShadow(canvas, width.toFloat(), height.toFloat())
        super.draw(canvas)
    }
    fun findCachedView(id: Int): View? {

        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }

    }
}
