/*
 * Shows one goods group as a horizontal grid. setData shows or hides a styled title and installs a
 * new GoodsGridViewAdapter, configured from the group's first dimension and the item sizes in
 * UiConfig. The config and the action listener come only through the three-argument constructor;
 * the XML constructors keep a zero UiConfig and no listener. findCachedView remembers child
 * lookups until clearViewCache empties the map.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsGridViewAdapter
import com.ralbetec.jalnoren.eshop.page.shop.adapter.UiConfig
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GirdViewConfig
import com.ralbetec.jalnoren.eshop.widget.gridview.impl.GridRecyclerView
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * 类描述：商品优惠信息组-宫格列表展示
 */
class GoodsGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseGoodsGroupView(context, attrs, defStyleAttr) {

    /**
     * This must stay above the property initializers, because Kotlin runs them in declaration
     * order; otherwise the findViewById calls below would find nothing and fail their non-null
     * types.
     */
    init {
        inflate(context, R.layout.layout_goods_grid, this)
    }

    /**
     * Holds the lookups made by findCachedView, keyed by view id; only successful lookups are
     * stored.
     */
    private val childViews = mutableMapOf<Int, View>()
    private var config = UiConfig(0, 0)
    private val groupTitle: TextView = findViewById(R.id.group_title)
    private val goodsGrid: GridRecyclerView = findViewById(R.id.goods_grid)
    private val goodsGroup: AutoLinearLayout = findViewById(R.id.goods_group)
    private var action: GoodsActionListener? = null

    constructor(
        context: Context,
        config: UiConfig,
        action: GoodsActionListener
    ) : this(context) {
        this.config = config
        this.action = action
        // Widescreen layouts indent the group by 100 design units times the layout scale; for
        // example, a scale of 1.5 gives 150 px of left padding.
        if (config.isWidescreen) {
            goodsGroup.setPadding((100 * AutoLayoutHelper.getScale()).toInt(), 0, 0, 0)
        }
    }

    override fun clearViewCache() {
        childViews.clear()
    }

    override val isDismissible: Boolean get() {
        // The cast assumes a LinearLayoutManager and throws for any other manager.
        val layoutManager = goodsGrid.layoutManager as LinearLayoutManager
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        val minWidth = maxOf(AutoLayoutHelper.getTransWidth(), AutoLayoutHelper.getScreenWidth())
        var lastItemIsDismissible = false
        // If no view sits at the last visible position, as in an empty grid, the result stays
        // false. Otherwise it is true when there is no adapter, when items remain past the last
        // visible one, or when that item's right edge passes the wider width. For example, 5 items
        // with position 4 last visible and x 900 + width 300 = 1200 against 1080 gives true.
        layoutManager.findViewByPosition(lastItemPosition)?.let { lastItemView ->
            lastItemIsDismissible =
                goodsGrid.adapter == null || goodsGrid.adapter?.itemCount != lastItemPosition + 1 || lastItemView.x + lastItemView.width > minWidth
        }
        return lastItemIsDismissible
    }

    override fun findCachedView(id: Int): View? {
        var view: View? = childViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                childViews[id] = view
            }
        }
        return view
    }

    /*********************************** 功能函数区 ************************************/
    override fun setData(data: GoodsGroupData) {
        if (data.hasStyleFlag()) {
            groupTitle.visibility = View.VISIBLE
            groupTitle.text = data.getStyleText()
            groupTitle.setTextColor(data.getFontColor())
        } else {
            groupTitle.visibility = View.GONE
        }

        // A new adapter is built on every call, and action is null when the view came from an XML
        // constructor.
        goodsGrid.setAdapter(GoodsGridViewAdapter(data, action).apply {
            applyConfig(
                GirdViewConfig(
                    data.getFirstDimension(),
                    config.itemSpace,
                    config.itemWidth,
                    config.itemHeight
                ),
                goodsGrid
            )
        })
    }

    fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool) {
        goodsGrid.setRecycledViewPool(pool)
    }
}
