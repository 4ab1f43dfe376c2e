// Stand-in for the autolayout library (com.superdo.magina.autolayout.util.b), which no registry serves.
package com.superdo.magina.autolayout.util

import com.superdo.magina.autolayout.AutoLayout
import kotlin.math.roundToInt

/** Short-named conversion the callers use: design units to whole pixels. */
@Suppress("ClassName")
object b {
    @JvmStatic
    fun `interface`(size: Int): Int = (size * AutoLayout.getUnitSize()).roundToInt()
}
