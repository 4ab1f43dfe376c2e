/*
 * Paints a custom background behind this layout's children. It draws an optional blurred outer
 * shadow, then a filled base shape, then an inner shadow clipped to that shape, with an optional
 * guide grid on top. The geometry and colours live in a ShadowData, built from XML attributes or
 * passed to setData. Every draw resizes that data to the view's current size. The init block calls
 * setWillNotDraw(false) so this ViewGroup runs onDraw at all.
 */
package com.jalnoren.widgets.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jalnoren.R
import com.jalnoren.app.App
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class ShadowView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attributeSet, defStyleAttr) {

    // One Paint is shared by every drawing step. Each step calls reset first, so a colour or blur
    // mask filter from one path never carries over to the next.
    private val paint: Paint

    private var data: ShadowData? = null
    private var drawing = false

    private fun readAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShadowView)

        val builder = ShadowData.ShadowBuilder()
        // Every integer attribute below is multiplied by this factor, and each one defaults to 0.
        // For example, round_shadow_all set to 8 with a scale of 1.5 becomes 12.
        val scale =
            AutoLayoutHelper.getScale(
                App.getInstance().getString(
                    R.string.home_scale_2x_key
                )
            )

        val corner =
            ShadowData.CornerRadius(
                array.getInteger(R.styleable.ShadowView_round_shadow_left_top, 0) * scale,
                array.getInteger(R.styleable.ShadowView_round_shadow_right_top, 0) * scale,
                array.getInteger(R.styleable.ShadowView_round_shadow_right_bottom, 0) * scale,
                array.getInteger(R.styleable.ShadowView_round_shadow_left_bottom, 0) * scale,
                array.getInteger(R.styleable.ShadowView_round_shadow_all, 0) * scale
            )
        builder.setCornerRadius(corner)

        val innerShadow =
            ShadowData.ShadowLayer(
                array.getInteger(R.styleable.ShadowView_inner_shadow_x, 0) * scale,
                array.getInteger(R.styleable.ShadowView_inner_shadow_y, 0) * scale,
                array.getInteger(R.styleable.ShadowView_inner_shadow_blur, 0) * scale,
                array.getInteger(R.styleable.ShadowView_inner_shadow_expand, 0) * scale,
                array.getColor(R.styleable.ShadowView_inner_shadow_color, 0)
            )

        val outerShadow =
            ShadowData.ShadowLayer(
                array.getInteger(R.styleable.ShadowView_outer_shadow_x, 0) * scale,
                array.getInteger(R.styleable.ShadowView_outer_shadow_y, 0) * scale,
                array.getInteger(R.styleable.ShadowView_outer_shadow_blur, 0) * scale,
                array.getInteger(R.styleable.ShadowView_outer_shadow_expand, 0) * scale,
                array.getColor(R.styleable.ShadowView_outer_shadow_color, 0)
            )

        // The outer shadow is passed first and the inner shadow second.
        builder.setShadows(outerShadow, innerShadow)

        val viewColor = array.getColor(R.styleable.ShadowView_view_color, 0)
        builder.setColor(viewColor)

        val showGrid = array.getBoolean(R.styleable.ShadowView_show_grid, false)
        builder.setShowGrid(showGrid)

        // This size only lasts until the first draw, because drawShadow replaces it with the
        // measured width and height.
        val viewWidth = array.getInteger(R.styleable.ShadowView_view_width, 0) * scale
        val viewHeight = array.getInteger(R.styleable.ShadowView_view_height, 0) * scale
        builder.setSize(viewWidth, viewHeight)

        this.data = builder.build()

        // Recycling comes last, after every value has been read from the array.
        array.recycle()
    }

    private fun drawShadow(canvas: Canvas) {
        if (this.data == null) {
            return
        }
        val data = this.data!!
        // The paths are read only after this call, so they follow the current size.
        data.setSize(width, height)

        // The save count lets restoreToCount remove the clip set further down. The old draw filter
        // is kept so it can be put back after the restore.
        val saveCount = canvas.save()
        val oldFilter = canvas.drawFilter
        // Clears no paint flags and turns on anti-aliasing and bitmap filtering for every paint
        // used in this draw.
        canvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // The outer shadow is drawn before the clip is applied, so its blur can spread outside the
        // base shape.
        data.outerPath()?.let { outerPath ->
            data.outerShadow()?.let { shadow ->
                paint.reset()
                paint.color = shadow.color()
                paint.style = Paint.Style.FILL
                // A blur that is not positive sets no mask filter, because BlurMaskFilter takes a
                // positive radius.
                if (shadow.blur() > 0f) {
                    val filter = BlurMaskFilter(shadow.blur(), BlurMaskFilter.Blur.NORMAL)
                    paint.maskFilter = filter
                }
                canvas.drawPath(outerPath, paint)
            }
        }

        paint.reset()
        paint.color = data.color()
        paint.style = Paint.Style.FILL
        canvas.drawPath(data.basePath(), paint)

        // Clipping happens after the base fill. From here on, the inner shadow and the grid appear
        // only inside the base shape.
        canvas.clipPath(data.basePath())

        // With even-odd filling, areas that the path's outlines cover an even number of times stay
        // empty.
        data
            .innerPath()
            ?.let { path ->
                data
                    .innerShadow()
                    ?.let { shadow ->
                        path.fillType = Path.FillType.EVEN_ODD
                        paint.reset()
                        paint.color = shadow.color()
                        paint.style = Paint.Style.FILL

                        if (shadow.blur() > 0f) {
                            val filter = BlurMaskFilter(shadow.blur(), BlurMaskFilter.Blur.NORMAL)
                            paint.maskFilter = filter
                        }
                        canvas.drawPath(path, paint)
                    }
            }

        if (data.showGrid()) {
            this.drawGrid(canvas)
        }
        canvas.restoreToCount(saveCount)
        // The draw filter is put back by hand after the restore.
        canvas.drawFilter = oldFilter
    }

    // The start offsets are reset on every call, and the current line position is kept in the data
    // object. Both loops are do-while, so at least one line is drawn in each direction. They
    // finish only when the data's step values are positive. For example, if the start value works
    // out to 13 px, the step is 20 and the height is 100, horizontal lines are drawn at 13, 33,
    // 53, 73 and 93; at 113 the loop stops.
    private fun drawGrid(canvas: Canvas) {
        val data = this.data ?: return
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#E8F4F8")
        paint.strokeWidth = AutoLayoutUtil.toPx(2)
        paint.isAntiAlias = true
        data.setGridX(AutoLayoutUtil.toPx(36))
        data.setGridY(AutoLayoutUtil.toPx(13))
        do {
            canvas.drawLine(0f, data.gridY(), width.toFloat(), data.gridY(), paint)
            data.setGridY(data.gridY() + data.gridStepY())
        } while (data.gridY() <= height)

        do {
            canvas.drawLine(data.gridX(), 0f, data.gridX(), height.toFloat(), paint)
            data.setGridX(data.gridX() + data.gridStepX())
        } while (data.gridX() <= width)
    }

    fun getData(): ShadowData? = data

    // The drawing flag makes a nested onDraw call return without painting. The catch clears the
    // flag so that one failure cannot block every later draw. Exceptions are printed, not
    // rethrown.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (drawing) {
                return
            }
            drawing = true
            drawShadow(canvas)
            drawing = false
        } catch (e: Exception) {
            drawing = false
            e.printStackTrace()
        }
    }

    fun setData(ui: ShadowData) {
        this.data = ui
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate()
    }

    // When no data is set, the colour is dropped and only a redraw is requested.
    fun setViewColor(color: Int) {
        data?.setColor(color)
        postInvalidate()
    }

    init {
        setWillNotDraw(false)
        // The software layer type is set before any attribute is read or any draw takes place.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        attributeSet?.let { readAttributes(it) }
    }
}
