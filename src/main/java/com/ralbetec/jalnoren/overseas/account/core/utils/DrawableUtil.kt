package com.ralbetec.jalnoren.overseas.account.core.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Drawables the account dialogs build in code.
 */
object DrawableUtil {

    /** The confirm button: a rounded orange-to-amber bar. */
    @JvmStatic
    fun createConformDrawable(): GradientDrawable =
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#FFFFB300"), Color.parseColor("#FFFF8F00"))
        ).apply { cornerRadius = 60f }
}
