/*
 * Builds solid-colour GradientDrawables from a colour int, a colour resource or a colour string.
 * The resource and string overloads resolve the colour, use black if resolving throws, and pass it
 * to the int overload.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.superdo.magina.autolayout.util.LayoutUtil

object DrawableHelper {
    fun createGradientDrawable(color: Int, radius: Float): GradientDrawable {
        // The radius is scaled with LayoutUtil.getUnitSize and stored as the gradient radius.
        val radiusPx = LayoutUtil.getUnitSize(radius)
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.gradientRadius = radiusPx
        return drawable
    }

    fun createGradientDrawable(context: Context, @ColorRes colorRes: Int, radius: Float): GradientDrawable {
        val color = try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.BLACK
        }
        return createGradientDrawable(color, radius)
    }

    fun createGradientDrawable(colorStr: String, radius: Float): GradientDrawable {
        val tempColor = try {
            // parseColor accepts forms like "#RRGGBB" and "#AARRGGBB"; anything it cannot parse
            // throws, and black is used.
            Color.parseColor(colorStr)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.BLACK
        }
        return createGradientDrawable(tempColor, radius)
    }
}
