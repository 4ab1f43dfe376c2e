/*
 * Draws a content shape with an optional blurred outer shadow behind it, an optional inner shadow
 * clipped inside it and an optional grid on top, all from one ShadowConfig. The config comes from
 * XML attributes in the constructor, each scaled by one factor, or from setData later. At each
 * draw the config is resized to the view's current size before its paths are requested. The layers
 * are always drawn in one order: outer shadow, content fill, clip to the content, inner shadow,
 * then grid.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class BBShadowView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Re-entry guard for onDraw: while it is set, a nested onDraw returns without drawing, and a
     * finally block clears it so an exception cannot leave it set.
     */
    private var drawing = false
    private val paint: Paint

    /**
     * Null until readAttributes or setData runs; while it is null, onDraw draws nothing and
     * setViewColor only requests a redraw.
     */
    private var data: ShadowConfig? = null

    init {
        // A ViewGroup skips onDraw unless this flag is cleared, so without it nothing here would
        // be drawn.
        setWillNotDraw(false)
        // BlurMaskFilter is not applied under hardware acceleration, so the view draws in a
        // software layer to show its blurred shadows.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        attributeSet?.let {
            readAttributes(it)
        }
    }

    fun getData(): ShadowConfig? = data

    fun setData(ui: ShadowConfig) {
        data = ui
        postInvalidate()
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val configBuilder = ShadowConfig.ShadowConfigBuilder()

        // Every integer dimension below is multiplied by this one factor. For example,
        // round_shadow_all of 10 with a factor of 2 gives 20.
        val scale = AutoLayoutHelper.parseScale(typedArray.getString(R.styleable.BBShadowView_auto_scale_all) ?: "")

        val cornerRadii = ShadowConfig.CornerRadii(
            typedArray.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_round_shadow_all, 0) * scale
        )
        configBuilder.cornerRadii(cornerRadii)

        val innerShadow = ShadowConfig.ShadowLayer(
            typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0) * scale,
            typedArray.getColor(R.styleable.BBShadowView_inner_shadow_color, 0)
        )

        val outerShadow = ShadowConfig.ShadowLayer(
            typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0) * scale,
            typedArray.getColor(R.styleable.BBShadowView_outer_shadow_color, 0)
        )
        // Both layers are always built, even when unset: their offsets, blur, expand and color
        // then default to 0.
        configBuilder.shadows(outerShadow, innerShadow)

        configBuilder.viewColor(typedArray.getColor(R.styleable.BBShadowView_view_color, 0))
        configBuilder.showGrid(typedArray.getBoolean(R.styleable.BBShadowView_show_grid, false))
        configBuilder.size(
            typedArray.getInteger(R.styleable.BBShadowView_view_width, 0) * scale,
            typedArray.getInteger(R.styleable.BBShadowView_view_height, 0) * scale
        )
        val build = configBuilder.build()
        data = build
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (drawing) {
                return
            }
            drawing = true
            try {
                drawShadow(canvas)
            } finally {
                drawing = false
            }
        } catch (e: Exception) {
            // Any exception while drawing is printed and swallowed, so a bad config leaves the
            // view partly drawn and does not end the draw pass.
            e.printStackTrace()
        }
    }

    private fun drawShadow(canvas: Canvas) {
        data?.apply {
            // Resizing comes before any path is requested, so the paths below can use the laid-out
            // size and not the XML width and height.
            setSize(this@BBShadowView.width, this@BBShadowView.height)
            canvas.drawFilter = PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )

            data?.apply {
                // The outer shadow is drawn first, so the content fill painted next covers the
                // part inside the content shape. It is skipped when the path or the layer is null.
                outerPath()?.let { outerPath ->
                    outerShadow()?.let {
                        //outer shadow
                        paint.reset()
                        paint.color = it.color()
                        paint.style = Paint.Style.FILL
                        // A mask filter is only set for a positive blur, because BlurMaskFilter
                        // rejects a radius that is not positive.
                        if (it.blur() > 0f) {
                            paint.maskFilter =
                                BlurMaskFilter(it.blur(), BlurMaskFilter.Blur.NORMAL)
                        }
                        canvas.drawPath(outerPath, paint)
                    }
                }

                // The reset drops the mask filter left by the shadow step, so the content fill is
                // drawn sharp in viewColor.
                paint.reset()
                paint.color = viewColor()
                paint.style = Paint.Style.FILL
                canvas.drawPath(contentPath(), paint)

                // keep the inner shadow inside the content shape
                canvas.clipPath(contentPath())

                // The clip above is not restored within this draw, so both the inner shadow and
                // the grid are limited to the content shape.
                val tmp = innerPath()
                // With the even-odd fill set below, regions enclosed an even number of times stay
                // empty. So a path with an outer and an inner contour fills only the band between
                // them.
                tmp?.let { innerPath ->
                    innerShadow()?.let {
                        //inner shadow
                        innerPath.fillType = Path.FillType.EVEN_ODD
                        paint.reset()
                        paint.color = it.color()
                        paint.style = Paint.Style.FILL
                        if (it.blur() > 0f) {
                            paint.maskFilter =
                                BlurMaskFilter(it.blur(), BlurMaskFilter.Blur.NORMAL)
                        }

                        canvas.drawPath(innerPath, paint)
                    }
                }
            }

            //draw the grid
            if (showGrid())
                drawGrid(canvas)
        }
    }

    private fun drawGrid(canvas: Canvas) {
        data?.apply {
            paint.reset()
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#E8F4F8")
            paint.strokeWidth = AutoLayoutUtil.dpToPx(2)
            paint.isAntiAlias = true

            // gridX and gridY live on the config and are reset to their start offsets on every
            // draw, so no stepping carries over from an earlier draw.
            gridX = AutoLayoutUtil.dpToPx(36)

            gridY = AutoLayoutUtil.dpToPx(13)
            // The do-while always draws at least one line and keeps drawing while the position is
            // at most the height. At a density where 13 dp is 13 px, a step of 50 and a height of
            // 113 give lines at 13, 63 and 113.
            do {
                canvas.drawLine(0f, gridY, this@BBShadowView.width.toFloat(), gridY, paint)
                gridY += gridStepY()

            } while (!(gridY > this@BBShadowView.height))
            do {
                canvas.drawLine(gridX, 0f, gridX, this@BBShadowView.height.toFloat(), paint)
                gridX += (gridStepX())

            } while (!(gridX > this@BBShadowView.width))
        }
    }

    /**
     * Changes the fill color in place on the current config and then requests a redraw.
     */
    fun setViewColor(color: Int) {
        data?.setViewColor(color)
        postInvalidate()
    }
}
