package com.jalnoren.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalnoren.R

/**
 * The app's loading layout (com.jalnoren.widget.loading.BBLoadingLayout) with a close button
 * over it, for pages the user may leave while they load. Showing or hiding this layout shows or
 * hides the loading.
 */
class BBLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loading = com.jalnoren.widget.loading.BBLoadingLayout(context)
    private val closeButton = TextView(context)

    init {
        addView(loading, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        closeButton.setText(R.string.common_close)
        closeButton.setTextColor(0xFFFFFFFF.toInt())
        closeButton.gravity = Gravity.CENTER
        closeButton.setBackgroundResource(R.drawable.loading_button_bg)
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(closeButton, LayoutParams(size * 2, size, Gravity.TOP or Gravity.END))
    }

    fun setOnCloseListener(listener: View.OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) loading.showLoading() else loading.hideLoading()
    }
}
