package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView

/**
 * The subscribe page's error layer: no network or no products, with a retry text (the whole layer
 * retries too) and a back button in the corner.
 */
class SubscribeErrorLayout(context: Context) : FrameLayout(context), ISubscribeErrorView {

    private val message = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 18f
        gravity = Gravity.CENTER
    }
    private val back = TextView(context).apply {
        setText(R.string.subs_close)
        setTextColor(Color.WHITE)
        setPadding(24, 24, 24, 24)
    }

    init {
        setBackgroundColor(Color.parseColor("#E6283593"))
        addView(message, LayoutParams(-2, -2, Gravity.CENTER))
        addView(back, LayoutParams(-2, -2, Gravity.TOP or Gravity.START))
        visibility = View.GONE
    }

    override fun showNoNet() {
        message.setText(R.string.subs_no_net)
        visibility = View.VISIBLE
    }

    override fun showEmpty() {
        message.setText(R.string.subs_no_products)
        visibility = View.VISIBLE
    }

    override fun hideLayout() {
        visibility = View.GONE
    }

    override fun setOnRetry(listener: View.OnClickListener) {
        message.setOnClickListener(listener)
    }

    override fun setOnClick(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    override fun setBackOnClick(listener: View.OnClickListener) {
        back.setOnClickListener(listener)
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        (back.layoutParams as LayoutParams).setMargins(left, top, right, 0)
        back.requestLayout()
    }
}
