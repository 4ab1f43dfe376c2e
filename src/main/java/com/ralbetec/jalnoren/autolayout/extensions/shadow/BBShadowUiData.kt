/*
 * Holds the size, corner radii, colour, grid spacing and optional outer and inner shadows of a
 * rounded box, and builds Android Path objects for clipping the box and drawing its shadows. A
 * Config builder fills one private instance, and setCanvasSize must run before any path is asked
 * for: it fixes the canvas size, lets the view size default to the canvas size, and clamps the
 * corner radii. Derived rectangle properties centre the view inside the canvas and then shift and
 * grow or shrink it for each shadow. getOutLinePath traces those rectangles clockwise with arcs at
 * the corners, and it can pull a disabled side's midpoint off the edge.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.graphics.Path
import android.graphics.RectF
import com.superdo.magina.autolayout.util.LayoutUtil
import kotlin.math.abs

class BBShadowUiData private constructor() {

    class Config {
        /**
         * Each Config owns a single instance, and getUiData hands back that same object, so
         * setters called later still change data already handed out.
         */
        private val ui: BBShadowUiData = BBShadowUiData()
        fun setShadow(
            outer: Shadow? = null,
            inner: Shadow? = null
        ): Config {
            // A shadow whose x, y, blur and expand are all zero counts as unset and is stored as
            // null, which makes its rectangle and path getters return null.
            ui.innerShadow = if (inner == null || !inner.isInit()) null else inner
            ui.outerShadow = if (outer == null || !outer.isInit()) null else outer
            return this
        }

        fun setRound(round: Round): Config {
            ui.round = round
            return this
        }

        fun setColor(color: Int): Config {
            ui.color = color
            return this
        }

        fun isGridShow(value: Boolean): Config {
            ui.isShowGrid = value
            return this
        }

        fun setViewSize(width: Float, height: Float): Config {
            ui.viewSize = Size(width, height)
            return this
        }

        fun getUiData(): BBShadowUiData {
            return ui
        }
    }

    class Size(val width: Float, val height: Float)

    class Round(
        /**
         * 单边圆角弧度
         */
        var leftTop: Float = 0f,
        var rightTop: Float = 0f,
        var rightBottom: Float = 0f,
        var leftBottom: Float = 0f,
        /**
         * 四边圆角弧度
         */
        var all: Float = 0f
    ) {
        /**
         * Corners left at zero take the value of all, and each corner is then capped at half the
         * shorter side. For example, width 100, height 60, all 40, leftTop 0 and rightTop 10 give
         * leftTop 30 and rightTop 10. Results are written back, so a corner filled from all is no
         * longer zero on a later call.
         */
        fun restore(width: Float, height: Float) {
            val halfSmallest = Math.min(width, height) / 2
            var leftTop = leftTop
            var rightTop = rightTop
            var rightBottom = rightBottom
            var leftBottom = leftBottom
            leftTop = if (leftTop == 0f) all else leftTop
            rightTop = if (rightTop == 0f) all else rightTop
            rightBottom = if (rightBottom == 0f) all else rightBottom
            leftBottom = if (leftBottom == 0f) all else leftBottom
            this.leftTop = if (leftTop > halfSmallest) halfSmallest else leftTop
            this.rightTop = if (rightTop > halfSmallest) halfSmallest else rightTop
            this.rightBottom =
                if (rightBottom > halfSmallest) halfSmallest else rightBottom
            this.leftBottom =
                if (leftBottom > halfSmallest) halfSmallest else leftBottom
        }
    }

    class Side constructor(
        val left: Boolean = true,
        val top: Boolean = true,
        val right: Boolean = true,
        val bottom: Boolean = true
    )

    class Shadow(
        val x: Float = 0f,
        val y: Float = 0f,
        val blur: Float = 0f,
        val expand: Float = 0f,
        var color: Int = 0x00000000,
        val side: Side = Side()
    ) {
        /**
         * Takes the largest of |x|+|expand|, |y|+|expand| and |blur|; x -4, y 2, expand 3 and blur
         * 5 give 7.
         */
        fun getRadius(): Float {
            return Math.max(
                Math.max(
                    abs(x) + abs(expand),
                    abs(y) + abs(expand)
                ), abs(blur)
            )
        }

        /**
         * Colour and side are not checked, so a shadow with only a colour set still counts as
         * unset.
         */
        fun isInit(): Boolean {
            return x != 0f || y != 0f || blur != 0f || expand != 0f
        }
    }

    /**
     * These public setters skip the isInit check that Config.setShadow applies.
     */
    var innerShadow: Shadow? = null
    var outerShadow: Shadow? = null
    private var canvasSize = Size(0f, 0f)
    private var viewSize = Size(0f, 0f)
    private var round = Round()
    var isShowGrid = false
        private set
    var color = 0

    /**
     * Grid start and spacing come from LayoutUtil.getUnitSize when the object is built and stay
     * writable by callers.
     */
    var gridStartX = LayoutUtil.getUnitSize(8)
    var gridStartY = LayoutUtil.getUnitSize(13)
    var gridSpaceX = LayoutUtil.getUnitSize(27)
    var gridSpaceY = LayoutUtil.getUnitSize(18)

    fun setCanvasSize(boxWidth: Float, boxHeight: Float) {
        canvasSize = Size(boxWidth, boxHeight)
        // If either view dimension is zero, the view takes the whole canvas size. Corner clamping
        // below always uses the view size, not the canvas size.
        if (viewSize.height == 0f || viewSize.width == 0f) {
            viewSize = canvasSize
        }
        round.restore(viewSize.width, viewSize.height)
    }

    private val width: Float
        get() = viewSize.width
    private val height: Float
        get() = viewSize.height
    /**
     * Centres the view in the canvas: a canvas 200 wide with a view 100 wide gives left 50 and
     * right 150.
     */
    private val left: Float
        get() = (canvasSize.width - width) / 2
    private val top: Float
        get() = (canvasSize.height - height) / 2
    private val bottom: Float
        get() = top + height
    private val right: Float
        get() = left + width
    private val clipRect: RectF
        get() = RectF(left, top, right, bottom)
    /**
     * Reaches one view width or height beyond each edge; the example above gives left -50 and
     * right 250.
     */
    private val canvasRect: RectF
        get() = RectF(
            left - width,
            top - height,
            right + width,
            bottom + height
        )
    private val outerShadowRect: RectF?
        get() {
            val shadow = outerShadow ?: return null
            // Shifts by the offset and grows by expand on every side: left 50, x 4 and expand 2
            // give left 52 and right 156.
            return RectF(
                left + shadow.x - shadow.expand,
                top + shadow.y - shadow.expand,
                right + shadow.x + shadow.expand,
                bottom + shadow.y + shadow.expand
            )
        }
    private val innerShadowRect: RectF?
        get() {
            val shadow = innerShadow ?: return null
            // Shifts by the offset but shrinks by expand, so a positive expand makes the inner
            // outline smaller.
            return RectF(
                left + shadow.x + shadow.expand,
                top + shadow.y + shadow.expand,
                right + shadow.x - shadow.expand,
                bottom + shadow.y - shadow.expand
            )
        }


    /**
     * 背景的路径（裁剪区域），内部绘制内容区域
     */
    fun getClipPath(): Path {
        // Passes no Side, so every edge stays a straight line.
        return getOutLinePath(round, clipRect, null, true)
    }

    /**
     * 外阴影路径
     */
    fun getOuterShadowPath(lowerDraw: Boolean = false): Path? {
        val shadowRect = outerShadowRect ?: return null
        // When lowerDraw is true, the Side flags are ignored and the full outline is drawn.
        val side = if (lowerDraw) {
            null
        } else {
            outerShadow?.side
        }
        return getOutLinePath(
            round,
            shadowRect, side, true
        )
    }

    /**
     * 内阴影路径
     */
    fun getInnerShadowPath(lowerDraw: Boolean = false): Path? {
        val shadowRect = innerShadowRect ?: return null
        val side = if (lowerDraw) {
            null
        } else {
            // This reads innerShadow's side, so the inner path is trimmed by
            // the inner shadow's Side flags.
            innerShadow?.side
        }
        return getOutLinePath(
            round, shadowRect, side, false
        ).apply {
            // The inner outline runs clockwise and this rectangle runs counter-clockwise. Under
            // Path's default winding fill they cancel inside the outline, so only the ring between
            // the outline and canvasRect is filled.
            addRoundRect(canvasRect, 0f, 0f, Path.Direction.CCW)
        }
    }

    private fun getOutLinePath(
        round: Round,
        rectF: RectF,
        side: Side? = Side(),
        isOuter:Boolean = true
    ): Path {
        val path = Path()
        path.reset()
        // 左上圆角
        path.moveTo(rectF.left, rectF.top + round.leftTop)
        // With a zero radius no arc is added, and the corner is the sharp point reached by the
        // straight lines.
        if (round.leftTop > 0) {
            path.arcTo(
                RectF(
                    rectF.left,
                    rectF.top,
                    rectF.left + round.leftTop * 2,
                    rectF.top + round.leftTop * 2
                ), 180f, 90f
            )
        }
        // 上
        if (side == null || side.top) {
        } else {
            // For a disabled top side the path detours through a point over the horizontal middle.
            // Outer paths put it at the rect's centre, so a triangle is cut into the box. Inner
            // paths put it half a height above the top, so the outline bulges outward. With top 0
            // and height 60, the point's y is 30 for outer and -30 for inner.
            path.lineTo(rectF.left + rectF.width() / 2, rectF.top + (if (isOuter) rectF.height() else -rectF.height()) / 2)
        }
        // 右上圆角
        path.lineTo(rectF.right - round.rightTop, rectF.top)
        if (round.rightTop > 0) {
            path.arcTo(
                RectF(
                    rectF.right - round.rightTop * 2,
                    rectF.top,
                    rectF.right,
                    rectF.top + round.rightTop * 2
                ), 270f, 90f
            )
        }
        // 右
        if (side == null || side.right) {
        } else {
            // Works like the top case on the other axis: outer paths aim at the centre, and inner
            // paths aim half a width past the right edge.
            path.lineTo(rectF.right + (if (isOuter) -rectF.width() else rectF.width()) / 2, rectF.top + rectF.height() / 2)
        }
        // 右下圆角
        path.lineTo(rectF.right, rectF.bottom - round.rightBottom)
        if (round.rightBottom > 0) {
            path.arcTo(
                RectF(
                    rectF.right - round.rightBottom * 2,
                    rectF.bottom - round.rightBottom * 2,
                    rectF.right,
                    rectF.bottom
                ), 0f, 90f
            )
        }
        // 下
        if (side == null || side.bottom) {
        } else {
            // For outer paths the point is at the centre; for inner paths it is half a height
            // below the bottom edge.
            path.lineTo(rectF.left + rectF.width() / 2, rectF.bottom + (if (isOuter) -rectF.height() else rectF.height()) / 2)
        }
        // 左下圆角
        path.lineTo(rectF.left + round.leftBottom, rectF.bottom)
        if (round.leftBottom > 0) {
            path.arcTo(
                RectF(
                    rectF.left,
                    rectF.bottom - round.leftBottom * 2,
                    rectF.left + round.leftBottom * 2,
                    rectF.bottom
                ), 90f, 90f
            )
        }
        // 左
        if (side == null || side.left) {
        } else {
            // For outer paths the point is at the centre; for inner paths it is half a width left
            // of the left edge.
            path.lineTo(rectF.left + (if (isOuter) rectF.width() else -rectF.width()) / 2, rectF.top + rectF.height() / 2)
        }
        //左上圆角
        path.lineTo(rectF.left, rectF.top + round.leftTop)
        // The last lineTo ends where moveTo began; close is not called.
        return path
    }
}
