package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData

abstract class BaseGoodsGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val viewCache = mutableMapOf<Int, View>()

    open fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a child view once and keeps it for later calls
    open fun findCachedView(id: Int): View? {
        // The elvis return leaves findCachedView before getOrPut stores anything, so a missing id
        // is searched again on every call; found views stay until clearViewCache.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    abstract fun setData(groupData: GoodsGroupData)
    abstract val isDismissible: Boolean
}
