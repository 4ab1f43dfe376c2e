/*
 * Shows one goods group's visible items in a grid, one GoodsItemView per item. An item's data is
 * set once, when its view is created, so the bind step does nothing. Count, lookup and pool key
 * all read getVisibleGoods afresh on each call.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsData
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsItemView
import com.ralbetec.jalnoren.eshop.widget.gridview.core.BaseAdapter
import com.ralbetec.jalnoren.eshop.widget.gridview.impl.GridRecyclerViewAdapter

/**
 * @function 商品九宫格适配器
 */
internal class GoodsGridViewAdapter(
    private val goodsList: GoodsGroupData,
    private val listener: GoodsActionListener? = null
) : GridRecyclerViewAdapter() {
    class ViewHolder(itemView: View) : BaseAdapter.ItemViewHolder(itemView)

    override fun createItemViewHolder(
        parent: ViewGroup,
        position: Int
    ): BaseAdapter.ItemViewHolder {
        /**
         * Writes the group's id and style text onto the GoodsData itself and clears topBanner
         * before the data goes to the view.
         */
        val data = getItemSize(position).apply {
            groupId = goodsList.areaID
            groupName = goodsList.getStyleText()
            topBanner = false
        }
        return ViewHolder(
            GoodsItemView(parent.context, data, null, listener)
        )
    }

    override fun bindItemViewHolder(
        parent: ViewGroup,
        holder: BaseAdapter.ItemViewHolder,
        position: Int
    ) {}

    override fun getPoolKey(position: Int): String {
        // Items that share a goodsId get the same key.
        return getItemSize(position).goodsId
    }

    override fun countItems(): Int {
        return goodsList.getVisibleGoods().size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so items from different groups differ by type only
        // through their areaID hash.
        return goodsList.areaID.hashCode()
    }

    override fun getItemSize(position: Int): GoodsData {
        return goodsList.getVisibleGoods()[position]
    }

}
