package com.jalnoren.widgets.shadow

import android.graphics.Path
import android.graphics.RectF
import com.superdo.magina.autolayout.util.AutoLayoutUtil

/**
 * The shape ShadowView draws: a rounded rectangle of the view's size in one colour, an outer
 * shadow behind it and an inner shadow inside its edge, each a layer offset by x/y and grown by
 * expand; an optional grid. The paths follow the size set last.
 */
class ShadowData private constructor(
    private val corner: CornerRadius,
    private val outer: ShadowLayer?,
    private val inner: ShadowLayer?,
    private var color: Int,
    private val showGrid: Boolean,
    private var width: Float,
    private var height: Float
) {

    private var gridX = 0f
    private var gridY = 0f

    fun setSize(width: Int, height: Int) {
        this.width = width.toFloat()
        this.height = height.toFloat()
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun color(): Int = color

    fun showGrid(): Boolean = showGrid

    fun outerShadow(): ShadowLayer? = outer

    fun innerShadow(): ShadowLayer? = inner

    fun basePath(): Path = roundRect(0f, 0f, width, height, 0f)

    /**
     * The base shape moved by the outer layer's offset and grown by its expand; null without one.
     */
    fun outerPath(): Path? {
        val layer = outer ?: return null
        return roundRect(
            layer.x - layer.expand, layer.y - layer.expand,
            width + layer.x + layer.expand, height + layer.y + layer.expand, layer.expand
        )
    }

    /**
     * A frame: the base's bounds around the base shape moved by the inner layer's offset and shrunk
     * by its expand; drawn even-odd, only the frame is filled. Null without an inner layer.
     */
    fun innerPath(): Path? {
        val layer = inner ?: return null
        val path = Path()
        path.addRect(RectF(-width, -height, width * 2, height * 2), Path.Direction.CW)
        path.addPath(
            roundRect(
                layer.x + layer.expand, layer.y + layer.expand,
                width + layer.x - layer.expand, height + layer.y - layer.expand, -layer.expand
            )
        )
        return path
    }

    fun gridX(): Float = gridX

    fun gridY(): Float = gridY

    fun setGridX(x: Float) {
        gridX = x
    }

    fun setGridY(y: Float) {
        gridY = y
    }

    /**
     * Grid lines stand 72 design units apart across and 26 down.
     */
    fun gridStepX(): Float = AutoLayoutUtil.toPx(72)

    fun gridStepY(): Float = AutoLayoutUtil.toPx(26)

    private fun roundRect(left: Float, top: Float, right: Float, bottom: Float, grow: Float): Path {
        val radii = corner.radii(grow)
        val path = Path()
        path.addRoundRect(RectF(left, top, right, bottom), radii, Path.Direction.CW)
        return path
    }

    /**
     * Corner radii; a corner given as 0 takes the radius for all corners.
     */
    class CornerRadius(
        private val leftTop: Float,
        private val rightTop: Float,
        private val rightBottom: Float,
        private val leftBottom: Float,
        private val all: Float
    ) {
        fun radii(grow: Float): FloatArray {
            val corners = floatArrayOf(leftTop, rightTop, rightBottom, leftBottom)
                .map { r -> maxOf(0f, (if (r == 0f) all else r) + grow) }
            return floatArrayOf(
                corners[0], corners[0], corners[1], corners[1],
                corners[2], corners[2], corners[3], corners[3]
            )
        }
    }

    class ShadowLayer(
        val x: Float,
        val y: Float,
        private val blur: Float,
        val expand: Float,
        private val color: Int
    ) {
        fun blur(): Float = blur

        fun color(): Int = color
    }

    class ShadowBuilder {
        private var corner = CornerRadius(0f, 0f, 0f, 0f, 0f)
        private var outer: ShadowLayer? = null
        private var inner: ShadowLayer? = null
        private var color = 0
        private var showGrid = false
        private var width = 0f
        private var height = 0f

        fun setCornerRadius(corner: CornerRadius) = apply { this.corner = corner }

        fun setShadows(outer: ShadowLayer?, inner: ShadowLayer?) = apply {
            this.outer = outer
            this.inner = inner
        }

        fun setColor(color: Int) = apply { this.color = color }

        fun setShowGrid(showGrid: Boolean) = apply { this.showGrid = showGrid }

        fun setSize(width: Float, height: Float) = apply {
            this.width = width
            this.height = height
        }

        fun build(): ShadowData = ShadowData(corner, outer, inner, color, showGrid, width, height)
    }
}
