/*
 * Text view badge showing an unread count, capped as "99+", that hides itself when the count is
 * zero or less.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * Badge with the number of unread customer-service messages: hidden at 0, "99+" above 99.
 */
class UnreadNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AutoTextView(context, attrs) {

    fun setUnreadNumber(number: Int) {
        if (number <= 0) {
            // The old text stays; it is only hidden.
            visibility = View.GONE
            return
        }
        // For example, 5 shows "5" and 120 shows "99+".
        text = if (number > 99) "99+" else number.toString()
        visibility = View.VISIBLE
    }
}
