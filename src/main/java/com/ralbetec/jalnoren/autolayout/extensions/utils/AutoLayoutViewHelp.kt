/*
 * Turns a color resource id into its color value, using the context that AutoLayout holds.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils

import com.superdo.magina.autolayout.AutoLayout

object AutoLayoutViewHelp {

    /**
     * 获取颜色
     */
    fun getColor(colorId: Int): Int {
        return AutoLayout.getContext().resources.getColor(colorId)
    }

}
