/*
 * Pages through a group's visible goods as a banner that appears to loop. With more than one item,
 * the page count is inflated and positions are folded back onto the list by modulo. Each page tags
 * its goods with the group id, the style text and topBanner = true before building the view. A tap
 * reports that goods through onBannerClick.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerItemView

class GoodsBannerAdapter(private val data: GoodsGroupData, private val listener: GoodsActionListener?) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun getCount(): Int {
        // For example, 3 goods give 3,000,000 pages, and position 4 maps to index 1. With 0 or 1
        // goods the real size is used, so a single item does not loop.
        return if (data.getVisibleGoods().size > 1) {
            data.getVisibleGoods().size * 1000 * 1000 //为了无限轮播
        } else {
            data.getVisibleGoods().size
        }
    }

    /**
     * Returns the real item count, for callers that need it instead of the inflated getCount.
     */
    fun getDataSize() = data.getVisibleGoods().size

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With no visible goods the count is 0, so this method is not reached and the modulo never
        // divides by zero.
        val index = position % data.getVisibleGoods().size
        val goods = data.getVisibleGoods()[index]
        goods.groupId = data.areaID
        goods.groupName = data.getStyleText()
        goods.topBanner = true
        val view = GoodsBannerItemView(container.context, goods).apply {
            setOnClickListener { onItemClick(goods, it) }
        }
        container.addView(view)
        return view
    }

    private fun onItemClick(item: GoodsData, view: View) {
        // A tap on a banner page is reported through onBannerClick.
        listener?.onBannerClick(item)
    }
}
