/*
 * Builds a fresh TextView and PopupWindow on each show call, so no state is kept between calls.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.pc.fragment.appsetting.R

/**
 * Shows a settings row's description under its "?" icon; a touch outside closes it.
 */
class DesPopupWindow(private val context: Context) {

    fun show(anchor: View, des: String) {
        val tv = TextView(context)
        tv.text = des
        tv.setTextColor(ContextCompat.getColor(context, R.color.pc_setting_des_text))
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px of padding on every side.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        tv.setPadding(pad, pad, pad, pad)
        // The last argument makes the window focusable. Together with the background and outside
        // touches set below, a tap outside dismisses it.
        val window = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.pc_setting_des_bg)))
        window.showAsDropDown(anchor)
    }
}
