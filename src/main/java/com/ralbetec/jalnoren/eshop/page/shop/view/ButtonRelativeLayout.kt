package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * The constructor requires an AttributeSet, so this layout can only be created by XML inflation.
 */
class ButtonRelativeLayout(context: Context, attributeSet: AttributeSet) :
    AutoRelativeLayout(context, attributeSet) {

    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a child view once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    object Constants {
        const val VERSION: Int = 1
    }

    companion object {
        private const val BORDER_WIDTH_DP = 2f
    }

    /**
     * parseColor reads #AARRGGBB here, so both the border and the fill are translucent.
     */
    private val strokeColor = Color.parseColor("#22955D2E")
    private val fillColor = Color.parseColor("#77FFFFFF")

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()

    init {
        /**
         * Set this to be able to draw on the Canvas that we're given onDraw
         */
        setWillNotDraw(false)
    }

    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    private var lastWidth: Float = 0.0f
    private var lastHeight: Float = 0.0f

    /**
     * Creates or Updates the `inner` & `outer` Rectangles
     * used to draw the stroked border around the Layout
     */
    private fun updateRects(rectWidth: Float, rectHeight: Float) {

        /**
         * Only update the `Rect` objects if:
         * (i) They have not been created yet          OR
         * (ii) The ViewGroup size has changed
         */
        if (!(innerRect == null ||
                    outerRect == null) && !((lastWidth != rectWidth) ||
                    (lastHeight != rectHeight))
        ) {
            return
        }
        lastHeight = rectHeight
        lastWidth = rectWidth

        // The outer rect covers the whole view. The inner rect is inset by the border width on
        // every side. For example, 200x60 with a scaled border of 2 gives 2,2 to 198,58.
        outerRect = RectF(
            0f,
            0f,
            rectWidth,
            rectHeight
        )
        innerRect = RectF(
            getBorderRadius(),
            getBorderRadius(),
            rectWidth - getBorderRadius(),
            rectHeight - getBorderRadius()
        )
    }

    private fun getBorderRadius(): Float {
        // This is the scaled border width. It is used for both the inset and the stroke width, not
        // as a corner radius.
        return AutoLayoutUtil.scale(BORDER_WIDTH_DP)
    }

    /**
     * This overrides draw rather than onDraw. The border and fill are drawn before super.draw, so
     * the background and children paint over them.
     */
    override fun draw(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        updateRects(viewWidth, viewHeight)

        // reset drops the state left by the previous frame before style and color are set again.
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        /** Draw the outer Stroked Rectangle  */
        paint.color = strokeColor
        paint.strokeWidth = getBorderRadius()
        outerRect?.let {
            // A corner radius of half the height gives both rectangles rounded pill-shaped ends.
            canvas.drawRoundRect(it, viewHeight.div(2), viewHeight.div(2), paint)
        }

        /** Draw the inner Solid Rectangle  */
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        innerRect?.let {
            canvas.drawRoundRect(it, viewHeight.div(2), viewHeight.div(2), paint)
        }

        /** Draw the content on TOP of the Rectangles  */
        super.draw(canvas)
    }
}
