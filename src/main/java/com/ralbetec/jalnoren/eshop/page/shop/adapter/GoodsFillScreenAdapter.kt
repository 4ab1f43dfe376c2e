/*
 * Gives a pager one full-screen page per visible goods in a group, without looping. Each page tags
 * its goods with the group id, the style text and topBanner = false, then adds a GoodsItemView
 * built with the shared config and listener. Only the page at position 0 receives sizeListener.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsItemView

class GoodsFillScreenAdapter(
    private val data: GoodsGroupData,
    private val config: UiConfig,
    private val listener: GoodsActionListener?,
    private val sizeListener: (width: Int, height: Int) -> Unit
) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun getCount() = data.getVisibleGoods().size

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount equals the list size here, so the modulo leaves the position unchanged.
        val index = position % data.getVisibleGoods().size
        val goods = data.getVisibleGoods()[index]
        goods.groupId = data.areaID
        goods.groupName = data.getStyleText()
        goods.topBanner = false
        return GoodsItemView(
            container.context,
            goods,
            config,
            listener,
            true,
            if (position == 0) sizeListener else null
        ).apply {
            container.addView(this)
        }
    }
}
