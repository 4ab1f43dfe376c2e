package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker
import com.ralbetec.jalnoren.eshop.manager.EventTracker
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.utils.ViewExposureTracker
import com.superdo.magina.autolayout.widget.AutoFrameLayout

abstract class BaseGoodsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoFrameLayout(context, attrs, defStyleAttr) {

    val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view once and keeps it for later calls
    open fun findCachedView(id: Int): View? {
        // A missing id is never cached and is looked up again; a found view stays cached until
        // clearViewCache.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    /**
     * The tracker is built on the first lifecycle callback that touches it, and reportItemShow
     * runs from its callback.
     */
    private val controlLazy by lazy { ViewExposureTracker(this) { reportItemShow() } }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listening is paired with stopListening in onDetachedFromWindow, so a recycled view
        // re-arms on each attach.
        controlLazy.startListening()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        controlLazy.setVisible(isVisible)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        controlLazy.setWindowFocused(hasWindowFocus)
    }

    private fun reportItemShow() {
        // No exposure is reported until setData has supplied data.
        val data = getData() ?: return
        //卡牌展示事件
        EventTracker.getInstance().onInnerPageExpose(data.displayGroupName, data.toDetailRequest())

        EshopEventTracker.recordBack(data.buildImagePath())
        LogUtil.e("SHOW_ITEM", data.buildImagePath());
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controlLazy.stopListening()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    private var goodsData: GoodsData? = null

    protected fun getData(): GoodsData? = goodsData

    protected open fun setData(data: GoodsData) {
        goodsData = data
    }
}
