/*
 * Two View extensions that read custom XML attributes. initAutoWidthAndHeight reads unit counts
 * from the AutoView styleable, defaulting to 20 each, converts them with LayoutUtil.getUnitSize
 * and writes the results into the view's existing layoutParams. collectRadius builds a four-slot
 * radius array from the BBUI styleable, where a single radius overrides every per-side value.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * desc   : AutoView 属性设置支持
 */

/**
 * 解析 AutoWidth 和 AutoHeight
 */
@JvmOverloads
fun View.initAutoWidthAndHeight(attrs: AttributeSet?, defaultWidth: Int = 20, defaultHeight: Int = 20) {
    // If layoutParams is null, the attributes are still read and recycled, but no size is written.
    context?.obtainStyledAttributes(attrs, R.styleable.AutoView)?.let {
        val autoWidthUnite = it.getInt(R.styleable.AutoView_auto_width, defaultWidth)
        val autoHeightUnite = it.getInt(R.styleable.AutoView_auto_height, defaultHeight)
        // Both values are copied out before recycling, so releasing the TypedArray here is safe
        // for the code below.
        it.recycle()

        layoutParams?.apply {
            // toInt drops any fraction the unit conversion returns.
            width = LayoutUtil.getUnitSize(autoWidthUnite).toInt()
            height = LayoutUtil.getUnitSize(autoHeightUnite).toInt()
        }
    }
}

/**
 * 获取 圆角半径
 */
fun View.collectRadius(attrs: AttributeSet?): FloatArray {
    // 四个圆角
    var radius = floatArrayOf(0f, 0f, 0f, 0f,)

    // Slots are 0 left, 1 top, 2 right, 3 bottom. For example, bbui_radius=8 gives [8,8,8,8] and
    // ignores every other radius attribute; with only radius_vertical=4 and radius_left=2 the
    // result is [2,4,0,4].
    context?.obtainStyledAttributes(attrs, R.styleable.BBUI)?.let {
        // 1. 统一设置四个圆角
        if (it.hasValue(R.styleable.BBUI_bbui_radius)) {
            val value = it.getFloat(R.styleable.BBUI_bbui_radius, 0f)
            radius = floatArrayOf(value, value, value, value)
        } else {
            // 2. 指定上下
            if (it.hasValue(R.styleable.BBUI_bbui_radius_vertical)) {
                val value = it.getFloat(R.styleable.BBUI_bbui_radius_vertical, 0f)
                radius[1] = value // top
                radius[3] = value // bottom

            } else {
                radius[1] = it.getFloat(R.styleable.BBUI_bbui_radius_top, 0f) // top
                radius[3] = it.getFloat(R.styleable.BBUI_bbui_radius_bottom, 0f) // bottom
            }

            // 3. 指定左右
            if (it.hasValue(R.styleable.BBUI_bbui_radius_horizontal)) {
                val value = it.getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0f)
                radius[0] = value // left
                radius[2] = value // right

            } else {
                radius[0] = it.getFloat(R.styleable.BBUI_bbui_radius_left, 0f) // left
                radius[2] = it.getFloat(R.styleable.BBUI_bbui_radius_right, 0f) // right
            }
        }

        it.recycle()
    }

    // When no radius attribute is set, every slot stays 0.
    return radius
}
