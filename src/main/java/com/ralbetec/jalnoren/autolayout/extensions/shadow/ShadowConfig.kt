package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.graphics.Path

/**
 * What BBShadowView draws: the corner radii, the outer and inner shadow, the fill colour, the
 * optional grid and the view size. The geometry is BBShadowUiData's (its content, outer and inner
 * shadow paths); this is the builder-style face BBShadowView reads it through.
 */
class ShadowConfig private constructor(private val ui: BBShadowUiData) {

    class CornerRadii(
        val leftTop: Float,
        val rightTop: Float,
        val rightBottom: Float,
        val leftBottom: Float,
        val all: Float
    )

    class ShadowLayer(val x: Float, val y: Float, private val blur: Float, val expand: Float, private val color: Int) {
        fun blur(): Float = blur
        fun color(): Int = color
        internal fun toShadow() = BBShadowUiData.Shadow(x, y, blur, expand, color)
    }

    class ShadowConfigBuilder {
        private val config = BBShadowUiData.Config()
        private var outer: ShadowLayer? = null
        private var inner: ShadowLayer? = null

        fun cornerRadii(radii: CornerRadii) = apply {
            config.setRound(BBShadowUiData.Round(radii.leftTop, radii.rightTop, radii.rightBottom, radii.leftBottom, radii.all))
        }

        fun shadows(outer: ShadowLayer?, inner: ShadowLayer?) = apply {
            this.outer = outer
            this.inner = inner
            config.setShadow(outer?.toShadow(), inner?.toShadow())
        }

        fun viewColor(color: Int) = apply { config.setColor(color) }

        fun showGrid(show: Boolean) = apply { config.isGridShow(show) }

        fun size(width: Float, height: Float) = apply { config.setViewSize(width, height) }

        fun build(): ShadowConfig = ShadowConfig(config.getUiData())
    }

    /** Where the grid's next line is drawn; BBShadowView moves these while drawing. */
    var gridX = 0f
    var gridY = 0f

    /** The view's size now; the shape is centred in it. */
    fun setSize(width: Int, height: Int) = ui.setCanvasSize(width.toFloat(), height.toFloat())

    fun outerShadow(): ShadowLayer? = ui.outerShadow?.let { ShadowLayer(it.x, it.y, it.blur, it.expand, it.color) }

    fun innerShadow(): ShadowLayer? = ui.innerShadow?.let { ShadowLayer(it.x, it.y, it.blur, it.expand, it.color) }

    fun outerPath(): Path? = ui.getOuterShadowPath()

    fun innerPath(): Path? = ui.getInnerShadowPath()

    fun contentPath(): Path = ui.getClipPath()

    fun viewColor(): Int = ui.color

    fun setViewColor(color: Int) {
        ui.color = color
    }

    fun showGrid(): Boolean = ui.isShowGrid

    fun gridStepX(): Float = ui.gridSpaceX

    fun gridStepY(): Float = ui.gridSpaceY
}
