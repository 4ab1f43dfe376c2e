/*
 * Supplies the shelf's RecyclerView with one row per goods group plus a trailing footer row.
 * getItemViewType maps each group to its style code, and onCreateViewHolder builds the matching
 * group view for that code. Binding pushes the group into the view through
 * BaseGoodsGroupView.setData. Every group view receives the same UiConfig and listener, and grid
 * views share one recycled view pool.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsGroupView
import com.ralbetec.jalnoren.eshop.page.shop.view.FootView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsFillScreenView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsGridView
import kotlin.math.max
import kotlin.math.min

/**
 * 货架区域的适配器
 */
class GoodsAdapter(view: View, private val items: List<GoodsGroupData>, private val listener: GoodsActionListener) :
    RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

    private val config: UiConfig

    init {
        // The larger side is always taken as the width, so the config does not depend on
        // orientation. For example, 1080×1920 gives width 1920 and height 1080. A view that has
        // not been laid out yet gives 0 for both.
        val width = max(view.width, view.height)
        val height = min(view.width, view.height)
        config = UiConfig(width, height)
    }

    var recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    fun getSharedRecycledViewPool(): RecyclerView.RecycledViewPool {
        return recycledViewPool
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: GoodsGroupData) {
            (itemView as? BaseGoodsGroupView)?.setData(data)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer sits at position items.size and has no data to bind.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    /**
     * The extra item is the footer.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == items.size) {
        GoodsGroupData.StyleType.FOOT.code
    } else {
        val group = items[position]
        group.getStyleCode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = if (viewType == GoodsGroupData.StyleType.GRID.code) {
            GoodsGridView(parent.context, config, listener).apply {
                // All grid views share this pool, so their inner item views can be reused across
                // groups.
                setRecycledViewPool(recycledViewPool)
            }
        } else if (viewType == GoodsGroupData.StyleType.BANNER.code) {
            GoodsBannerView(parent.context, config, listener)
        } else if (viewType == GoodsGroupData.StyleType.FILL_SCREEN.code) {
            GoodsFillScreenView(parent.context, config, listener)
        } else if (viewType == GoodsGroupData.StyleType.FOOT.code) {
            FootView(parent.context, config, listener)
        } else {
            // An unknown style code gets a plain empty View. The safe cast in bind then leaves it
            // untouched.
            View(parent.context)
        }
        return ViewHolder(view)
    }
}
