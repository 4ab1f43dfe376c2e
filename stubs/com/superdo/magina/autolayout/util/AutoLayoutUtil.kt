// Stand-in for the autolayout library (com.superdo.magina.autolayout.util.AutoLayoutUtil), which no registry serves.
package com.superdo.magina.autolayout.util

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.superdo.magina.autolayout.AutoLayout
import kotlin.math.roundToInt

/**
 * Sizes in design units turned into pixels and set on views. In the calls that take them, sizes
 * and margins come as (width, height, left, top, right, bottom); a width or height of 0 keeps the
 * view's own, margins are always set.
 */
object AutoLayoutUtil {

    /** This object, for callers that hold it as a value. */
    val instance: AutoLayoutUtil
        get() = this

    val scaler: Scaler
        get() = Scaler

    private fun unit(): Float = AutoLayout.getUnitSize()

    private fun px(size: Float): Int = (size * unit()).roundToInt()

    @JvmStatic
    fun scale(size: Float): Float = size * unit()

    @JvmStatic
    fun scale(size: Int): Int = px(size.toFloat())

    @JvmStatic
    fun scale(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    @JvmStatic
    fun toPx(size: Int): Float = size * unit()

    @JvmStatic
    fun toPx(size: Float): Int = px(size)

    @JvmStatic
    fun dpToPx(size: Int): Float = size * unit()

    @JvmStatic
    fun scaleSize(size: Float): Float = size * unit()

    @JvmStatic
    fun scaleWidth(size: Float): Float = size * unit()

    @JvmStatic
    fun getScaledSize(size: Int): Float = size * unit()

    @JvmStatic
    fun getTextSize(size: Int): Float = size * unit()

    @JvmStatic
    fun getSize(size: Float): Int = px(size)

    /** A size already in design units, as a whole number. */
    @JvmStatic
    fun toLayoutSize(size: Float): Int = size.roundToInt()

    @JvmStatic
    fun setTextSize(view: TextView?, size: Int) {
        view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * unit())
    }

    @JvmStatic
    fun scaleView(view: View?, width: Float, height: Float) = setSize(view, width, height)

    @JvmStatic
    fun setViewSize(view: View?, width: Float, height: Float) = setSize(view, width, height)

    @JvmStatic
    fun setSize(view: View?, width: Float, height: Float) {
        val lp = view?.layoutParams ?: return
        if (width != 0f) lp.width = px(width)
        if (height != 0f) lp.height = px(height)
        view.layoutParams = lp
    }

    @JvmStatic
    fun setSizeAndMargins(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
        val lp = view?.layoutParams ?: return
        if (width != 0f) lp.width = px(width)
        if (height != 0f) lp.height = px(height)
        if (lp is ViewGroup.MarginLayoutParams) lp.setMargins(px(left), px(top), px(right), px(bottom))
        view.layoutParams = lp
    }

    @JvmStatic
    fun setLinearSizeAndMargins(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    @JvmStatic
    fun setLayout(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    @JvmStatic
    fun updateLayout(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    @JvmStatic
    fun applyMargins(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    /** As setSizeAndMargins, taking any numbers. */
    @JvmStatic
    fun setMargin(view: View?, width: Number, height: Number, left: Number, top: Number, right: Number, bottom: Number) =
        setSizeAndMargins(view, width.toFloat(), height.toFloat(), left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    /** Size, then margins in the order left, right, top, bottom. */
    @JvmStatic
    fun setLayoutMargins(view: View?, width: Float, height: Float, left: Float, right: Float, top: Float, bottom: Float) =
        setSizeAndMargins(view, width, height, left, top, right, bottom)

    /** Left and top margins. */
    @JvmStatic
    fun setViewMargin(view: View?, left: Float, top: Float) {
        val lp = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.leftMargin = px(left)
        lp.topMargin = px(top)
        view.layoutParams = lp
    }

    @JvmStatic
    fun applyOffset(view: View?, left: Float, top: Float) = setViewMargin(view, left, top)

    @JvmStatic
    fun setPadding(view: View?, left: Float, top: Float, right: Float, bottom: Float) {
        view?.setPadding(px(left), px(top), px(right), px(bottom))
    }

    /** The same conversions, for callers that scope them. */
    object Scaler {
        fun scaled(size: Float): Float = size * AutoLayout.getUnitSize()

        fun scaleValue(size: Float): Float = scaled(size)

        fun scaleTo(view: View?, width: Float, height: Float) = setSize(view, width, height)

        fun applyBounds(view: View?, width: Float, height: Float) = setSize(view, width, height)

        fun applyMargins(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) =
            setSizeAndMargins(view, width, height, left, top, right, bottom)

        /** Size, then paddings (left, top, right, bottom). */
        fun setPaddings(view: View?, width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
            setSize(view, width, height)
            setPadding(view, left, top, right, bottom)
        }
    }
}
