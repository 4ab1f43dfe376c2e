package com.ralbetec.jalnoren.autolayout.extensions.shape

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Builds a GradientDrawable (shape, fill, stroke, corners, gradient) and sets it as a view's
 * background. Colours are given as colour resources; a value that is no resource is taken as
 * the colour itself.
 */
class ShapeBuilder private constructor() {

    private val drawable = GradientDrawable()

    companion object {
        @JvmStatic
        fun create(): ShapeBuilder = ShapeBuilder()

        @JvmStatic
        fun builder(): ShapeBuilder = ShapeBuilder()

        private fun resolveColor(value: Int): Int {
            return try {
                BBHelper.getAppContext().getColor(value)
            } catch (e: Resources.NotFoundException) {
                value
            }
        }
    }

    /**
     * One of GradientDrawable.RECTANGLE (0), OVAL (1), LINE (2), RING (3).
     */
    fun shape(shape: Int): ShapeBuilder = apply { drawable.shape = shape }

    fun solid(color: Int): ShapeBuilder = apply { drawable.setColor(resolveColor(color)) }

    fun solidColor(color: Int): ShapeBuilder = solid(color)

    fun color(color: Int): ShapeBuilder = solid(color)

    fun stroke(width: Float, color: Int): ShapeBuilder = apply { drawable.setStroke(Math.round(width), resolveColor(color)) }

    fun stroke(width: Int, color: Int): ShapeBuilder = stroke(width.toFloat(), color)

    fun radius(radius: Float): ShapeBuilder = apply { drawable.cornerRadius = radius }

    fun radius(radius: Int): ShapeBuilder = radius(radius.toFloat())

    fun cornerRadius(radius: Float): ShapeBuilder = radius(radius)

    fun cornerRadius(radius: Int): ShapeBuilder = radius(radius.toFloat())

    /**
     * Corners clockwise from the top left.
     */
    fun corners(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): ShapeBuilder = apply {
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    /**
     * A two-colour gradient between colour resources.
     */
    fun gradient(orientation: GradientDrawable.Orientation, startColor: Int, endColor: Int): ShapeBuilder = apply {
        drawable.orientation = orientation
        drawable.colors = intArrayOf(resolveColor(startColor), resolveColor(endColor))
    }

    /**
     * A gradient of colour values, at the given positions (even when null).
     */
    fun gradient(orientation: GradientDrawable.Orientation, colors: IntArray, positions: FloatArray?): ShapeBuilder = apply {
        drawable.orientation = orientation
        drawable.setColors(colors, positions)
    }

    fun build(): GradientDrawable = drawable

    fun build(view: View?): GradientDrawable {
        view?.background = drawable
        return drawable
    }

    fun applyTo(view: View?): GradientDrawable = build(view)

    fun into(view: View?): GradientDrawable = build(view)
}
