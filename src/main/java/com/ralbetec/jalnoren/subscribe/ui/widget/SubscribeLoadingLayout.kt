package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView

/**
 * The subscribe page's own loading layer (its layout's stub), used when the host gives none: a
 * spinner that also swallows clicks while it shows.
 */
class SubscribeLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ISubscribeLoadingView {

    init {
        addView(ProgressBar(context), LayoutParams(-2, -2, Gravity.CENTER))
        isClickable = true
        visibility = View.GONE
    }

    override fun showLoading() {
        visibility = View.VISIBLE
    }

    override fun hideLoading() {
        visibility = View.GONE
    }
}
