package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.widget.AutoTextView

class ErrorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a child view once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    /**
     * Each cast throws if layout_error lacks the id. The empty state hides retry, while the
     * network error state shows it.
     */
    fun showEmptyState() {
        (findCachedView(R.id.icon_state) as ImageView).setBackgroundResource(R.drawable.eshop_icon_error)
        (findCachedView(R.id.hint_text) as AutoTextView).text = resources.getString(R.string.record_empty)
        (findCachedView(R.id.retry) as AutoTextView).visibility = View.GONE
        visibility = View.VISIBLE
    }

    fun showNetworkError() {
        (findCachedView(R.id.icon_state) as ImageView).setBackgroundResource(R.drawable.eshop_icon_network_error)
        (findCachedView(R.id.hint_text) as AutoTextView).text = resources.getString(R.string.net_error)
        (findCachedView(R.id.retry) as AutoTextView).visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setOnRetry(listener: View.OnClickListener) {
        (findCachedView(R.id.retry) as AutoTextView).setOnClickListener(listener)
    }

    init {
        // viewCache is declared above this block, so it is already initialized when findCachedView
        // runs here. Moving it below would fail.
        View.inflate(context, R.layout.layout_error, this)
        val retry = findCachedView(R.id.retry) as AutoTextView
        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing has to
        // be turned back on next.
        retry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        retry.paint.isAntiAlias = true
    }
}
