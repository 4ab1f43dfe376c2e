/*
 * Paints a layered rounded button face. The layers are a white outer fill, a primary-colour ring
 * inset by insetWidth, and an accent body clipped to the inner rounded shape. Over the body go a
 * blurred glow raised by shadowOffset and a highlight bar near the top. The parent layout calls
 * drawShadow for the drop shadow. The clip path is cached and rebuilt after each size change, and
 * the paint and rect fields are reused by both draw paths, so each path resets the paint before
 * use.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.superdo.magina.autolayout.util.AutoLayoutUtil

class DialogButtonView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var clipPath: Path? = null
    val viewCache = mutableMapOf<Int, View>()


    // 颜色和尺寸设置
    private var fillColor = Color.WHITE
    private var primaryColor = Color.parseColor("#FF9B00")
    private var shadowColor = Color.parseColor("#22000000")
    private var accentColor = Color.parseColor("#FFA928")
    private var glowColor = Color.parseColor("#FFD04D")
    private var highlightColor = Color.parseColor("#FFDF69")

    // 按钮形状和阴影设置
    private var shadowOffset = AutoLayoutUtil.scale(9f)
    private var insetWidth = AutoLayoutUtil.scale(2f)
    private var cornerRadius = AutoLayoutUtil.scale(53f)
    private var innerRadius = AutoLayoutUtil.scale(23f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        // A software layer is used because BlurMaskFilter is not supported on hardware-accelerated
        // canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
    fun clearCache() {
        viewCache.clear()
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drops the cached clip so that the next draw rebuilds it for the new size.
        clipPath = null
    }
    override fun draw(canvas: Canvas) {
        canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
        // halfStroke holds the view's full width.
        val halfStroke = this.width.toFloat()
        val finalHeight = this.height.toFloat()

        // 绘制背景填充色
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        rect.set(0f, 0f, halfStroke, finalHeight)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // 绘制主色调
        paint.color = primaryColor
        // At scale 1 the inset is 2 and the corner radius is 53. This rect then runs from 2 to
        // width-2 with radius 51.
        rect.set(insetWidth, insetWidth, halfStroke - insetWidth, finalHeight - insetWidth)
        canvas.drawRoundRect(rect, cornerRadius - insetWidth, cornerRadius - insetWidth, paint)

        // 裁剪内部圆角区域
        val innerWidth = halfStroke - insetWidth * 2
        val innerHeight = finalHeight - insetWidth * 2
        // The clip is built from the current size and reused on later draws until the size changes.
        if (clipPath == null) {
            // At this point rect still holds the primary-colour bounds, so the clip follows that
            // rectangle with radius cornerRadius minus twice the inset (49 at scale 1).
            clipPath = buildRoundRectPath(cornerRadius - insetWidth * 2, rect)
        }
        canvas.clipPath(clipPath!!)

        // 强调色背景
        paint.color = accentColor
        // innerWidth and innerHeight already subtract twice the inset, so at scale 1 this rect
        // spans 4 to width-4 and 4 to height-4.
        rect.set(insetWidth * 2, insetWidth * 2, innerWidth, innerHeight)
        canvas.drawRoundRect(rect, cornerRadius - insetWidth * 2, cornerRadius - insetWidth * 2, paint)

        // 模糊阴影
        paint.maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
        paint.color = glowColor
        // The same body is shifted up by shadowOffset (9 at scale 1). The clip trims the blur to
        // the button's inner shape.
        rect.set(insetWidth * 2, insetWidth * 2 - shadowOffset, innerWidth, innerHeight - shadowOffset)
        canvas.drawRoundRect(rect, cornerRadius - insetWidth * 2, cornerRadius - insetWidth * 2, paint)

        // 高亮区域
        paint.color = highlightColor
        // A pill innerRadius tall, inset innerRadius from the body's left, right and top. At scale
        // 1 and a width of 300 it spans x 27 to 273 and y 27 to 50.
        rect.set(insetWidth * 2 + innerRadius, insetWidth * 2 + innerRadius, innerWidth - innerRadius, insetWidth * 2 + innerRadius * 2)
        canvas.drawRoundRect(rect, innerRadius, innerRadius, paint)

        super.draw(canvas)
    }

    /**
     * Traces the outline clockwise from the left edge: top-left arc, top edge, top-right arc,
     * right edge and so on. When radius is zero or less, the arcs are skipped and the corners are
     * square.
     */
    private fun buildRoundRectPath(radius: Float, rect: RectF): Path {
        val path = Path()
        path.reset()
        path.moveTo(rect.left, rect.top + radius)
        if (radius > 0f) path.arcTo(RectF(rect.left, rect.top, rect.left + radius * 2f, rect.top + radius * 2f), 180f, 90f)
        path.lineTo(rect.right - radius, rect.top)
        if (radius > 0f) path.arcTo(RectF(rect.right - radius * 2f, rect.top, rect.right, rect.top + radius * 2f), 270f, 90f)
        path.lineTo(rect.right, rect.bottom - radius)
        if (radius > 0f) path.arcTo(RectF(rect.right - radius * 2f, rect.bottom - radius * 2f, rect.right, rect.bottom), 0f, 90f)
        path.lineTo(rect.left + radius, rect.bottom)
        if (radius > 0f) path.arcTo(RectF(rect.left, rect.bottom - radius * 2f, rect.left + radius * 2f, rect.bottom), 90f, 90f)
        path.moveTo(rect.left, rect.top + radius)
        return path
    }

    /**
     * Draws a shadowColor rounded rect the size of the caller's width and height, shifted down by
     * shadowOffset, using the same corner radius as the outer fill.
     */
    fun drawShadow(canvas: Canvas, width: Float, height: Float) {
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = shadowColor
        rect.set(0f, shadowOffset, width, height + shadowOffset)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    fun findCachedView(id: Int): View? {

        // Only non-null results are stored in viewCache.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }

    }
}
